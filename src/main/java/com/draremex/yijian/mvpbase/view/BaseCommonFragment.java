/*
 * Base fragment that inflates the layout from getLayoutId, binds its views with ButterKnife and,
 * once the activity exists, calls getArguments, initView, initData and initListener in that order.
 * Bindings are released in onDestroyView, and pause, resume, hidden and visibility changes go to
 * the GrowingIO agent after the framework has handled them.
 */
package com.draremex.yijian.mvpbase.view;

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

@Instrumented
public abstract class BaseCommonFragment extends Fragment {

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false so the inflated view is not added to the container; the fragment manager
        // attaches the returned view itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Keeps the unbinder so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Null when the fragment was created without arguments, so getArguments implementations
        // must handle null.
        Bundle arguments = getArguments();
        getArguments(arguments);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before super so bound view fields no longer point at the view being destroyed.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * 获取你传递的数据
     *
     * @param arguments Bundle
     */
    public abstract void getArguments(Bundle arguments);

    /**
     * 初始化你的表现层
     */
    public abstract void initView();

    /**
     * 初始化你的数据
     */
    public abstract void initData();

    /**
     * 初始化你的事件监听器
     */
    public abstract void initListener();

    /**
     * 获取你的布局
     */
    public abstract int getLayoutId();

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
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
