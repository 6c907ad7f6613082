/*
 * Fragment base that inflates the layout from getContentView once, binds it with ButterKnife and
 * hands setup to afterCreate, keeping the shared LiteOrm database in orm.
 */
package com.draremex.yijian.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.draremex.yijian.YiJianApplication;
import com.litesuits.orm.LiteOrm;

public abstract class BaseFragment extends Fragment{
    protected View mRootView;
    protected LiteOrm orm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orm = YiJianApplication.getDb();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first inflated view is cached, so a later onCreateView returns it without inflating,
        // binding or calling afterCreate again. afterCreate therefore runs once per fragment
        // instance.
        if (mRootView != null) {
            return mRootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, mRootView);
        afterCreate(savedInstanceState);
        return mRootView;
    }

    /**
     * 在此方法中初始化数据以及view
     * @param savedInstanceState
     */
    protected abstract void afterCreate(@Nullable Bundle savedInstanceState);

    protected abstract int getContentView();
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
