package com.draremex.yijian.mvpbase.loader;

import android.content.Context;
import android.support.v4.content.Loader;

import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * <p>
 *     用Loader保存presenter，配置改变时不重新创建
 * </p>
 */
public class PresenterLoader<P extends BaseMVPPresenter> extends Loader<P> {

    private final PresenterFactory<P> factory;
    private P presenter;

    public PresenterLoader(Context context, PresenterFactory<P> factory) {
        super(context);
        this.factory = factory;
    }

    @Override
    protected void onStartLoading() {
        // A kept presenter is handed back as it is; the factory runs only once per loader.
        if (presenter != null) {
            deliverResult(presenter);
            return;
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        presenter = factory.create();
        deliverResult(presenter);
    }

    @Override
    protected void onReset() {
        presenter = null;
    }
}
