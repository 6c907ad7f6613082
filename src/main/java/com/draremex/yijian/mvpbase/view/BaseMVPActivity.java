/*
 * Base activity that gets its presenter through a Loader with a fixed id, attaches itself as the
 * view when the loader delivers, and detaches on destroy. Subclasses supply the loader through
 * createLoader and must implement V, since the activity is passed to attachView as V.
 */
package com.draremex.yijian.mvpbase.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

/**
 * <p>
 * 该类对该框架请求数据进行封装，子类继承该类即可方便的写请求式的代码
 * </p>
 */

public abstract class BaseMVPActivity<P extends BaseMVPPresenter<V, T>, V extends BaseMVPView, T extends BaseMVPModel>
        extends BaseCommonActivity
        implements LoaderManager.LoaderCallbacks<P> {

    // Loader的ID
    private static final int BASE_LODER_ID = 1000;

    /**
     * Null until onLoadFinished delivers the presenter, and null again after onLoaderReset.
     */
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs after super.onCreate. A fixed loader id lets LoaderManager hand back the same
        // loader, and presenter, after a configuration change.
        super.onCreate(savedInstanceState);
        getSupportLoaderManager().initLoader(BASE_LODER_ID, null, this);
    }

    @Override // 解绑View
    protected void onDestroy() {

        // The null check covers a presenter that was never delivered or has already been reset.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override // 子类构建Loader
    public Loader<P> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }

    @Override // load一旦完整加载完毕，就保持住mPresent
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<P> loader, P data) {
        mPresenter = data;
        // Attaching on every delivery binds a kept presenter to the new activity instance after
        // recreation.
        mPresenter.attachView((V) this);
    }

    @Override // load一旦重置，置空
    public void onLoaderReset(Loader<P> loader) {
        mPresenter = null;
    }

    public abstract Loader<P> createLoader();


}
