package com.draremex.yijian.api;

import rx.Subscriber;

/**
 * A Subscriber whose users handle each emitted response in {@link #onSuccess}; it checks nothing
 * itself, so callers test the response's s.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);
}
