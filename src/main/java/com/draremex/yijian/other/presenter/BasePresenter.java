package com.draremex.yijian.other.presenter;

/**
 * Base of the contract presenters: the view starts its presenter and releases it when it goes.
 */
public interface BasePresenter {

    void start();

    void onDestroy();
}
