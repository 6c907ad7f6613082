/*
 * Base fragment that inflates a subclass layout once and reuses that view for the life of the
 * fragment instance. onCreate takes the shared database and the preference helper; onCreateView
 * inflates getContentView, binds it and calls afterCreate only on the first pass. Lifecycle and
 * visibility changes are forwarded to the GrowingIO agent.
 */
package com.draremex.yijian.uibase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;

@Instrumented
public abstract class BaseFragment extends Fragment {
    /**
     * Cached root view; once set, later onCreateView calls return it without inflating again.
     */
    protected View mRootView;
    protected LiteOrm orm;
    protected SpUtil spUtil;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orm = YiJianApplication.getDb();
        // Built from the host activity, available because the fragment is attached in onCreate.
        spUtil = SpUtil.getInstance(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On view recreation the old view is returned, so binding and afterCreate run once per
        // fragment instance, not once per view.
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 继承类初始化工作
     */
    protected abstract void afterCreate(Bundle savedInstanceState);

    protected abstract int getContentView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the change to the GrowingIO agent, as do the pause, resume and visibility hint
        // methods below.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }

}
