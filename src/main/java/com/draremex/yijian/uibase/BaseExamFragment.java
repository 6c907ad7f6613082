/*
 * Base fragment for exam screens that binds views, sets up shared storage helpers and forwards
 * visibility events to the GrowingIO agent. onCreate runs beforeInit, which sets the preference
 * helper, then takes the database; onCreateView asks the subclass for its layout and binds it;
 * onViewCreated runs four optional setup hooks in order. The binding is released in onDestroyView.
 */
package com.draremex.yijian.uibase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;

@Instrumented
public abstract class BaseExamFragment extends Fragment {

    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    protected LiteOrm orm;
    protected SpUtil spUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass overriding beforeInit without calling super leaves spUtils null.
        beforeInit();

        orm = YiJianApplication.getDb();
    }

    protected void beforeInit(){
        // Relies on the fragment being attached, which holds during onCreate, and uses the
        // application context.
        spUtils = SpUtil.getInstance(getActivity().getApplicationContext());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getLayoutView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Hooks run in the order views, styles, data, listeners, all before the superclass
        // callback.
        initViews();
        initStyles();
        initDatas();
        initListener();

        super.onViewCreated(view, savedInstanceState);
    }

    protected void initViews() {
    }

    protected void initStyles() {
    }

    protected void initDatas() {
    }

    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here drops references to the destroyed views; onCreateView binds again if the
        // view is recreated.
        unbinder.unbind();
    }

    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Visibility and lifecycle changes below are passed to the GrowingIO agent so page
        // tracking follows the fragment.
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
