package com.draremex.yijian.mvpbase.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the MVP-style activities: sets the layout, binds the views, then runs the subclass
 * steps in the same order as BaseCommonFragment (arguments, views, data, listeners).
 */
public abstract class BaseCommonActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        getArguments(getIntent());
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * 获取你的布局
     */
    public abstract int getLayoutId();

    /**
     * 获取你传递的数据
     */
    public abstract void getArguments(Intent intent);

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
}
