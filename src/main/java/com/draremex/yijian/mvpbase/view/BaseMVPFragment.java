/*
 * Fragment version of the Loader-based presenter setup: initLoader in onCreate, attachView with
 * this fragment when the loader delivers, detachView in onDestroy, and createLoader supplied by
 * subclasses.
 */
package com.draremex.yijian.mvpbase.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;

public abstract class BaseMVPFragment<P extends BaseMVPPresenter<V, T>, V extends BaseMVPView, T extends BaseMVPModel>
        extends BaseCommonFragment
        implements LoaderManager.LoaderCallbacks<P>{

    /**
     * Uses the fragment's own LoaderManager, under an id distinct from the 1000 used by the
     * activity base.
     */
    private static final int BASE_LODER_ID = 1001;

    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLoaderManager().initLoader(BASE_LODER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        // Detaches in onDestroy, after onDestroyView has already unbound the views, so the
        // presenter can still reach the fragment between those two calls.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Loader<P> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onLoadFinished(Loader<P> loader, P data) {
        mPresenter = data;
        mPresenter.attachView((V) this);
    }
    @Override
    public void onLoaderReset(Loader<P> loader) {
        mPresenter = null;
    }

    public abstract Loader<P> createLoader();
}
