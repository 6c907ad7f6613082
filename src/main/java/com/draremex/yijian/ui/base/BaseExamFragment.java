/*
 * Fragment base for exam screens that supplies the shared database and the SpUtil instance,
 * optional view binding and navigation shortcuts. onCreate prepares the fields, and onCreateView
 * inflates through getLayoutView and binds. onViewCreated runs four empty hooks in a fixed order,
 * and onDestroyView unbinds.
 */
package com.draremex.yijian.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;

public abstract class BaseExamFragment extends Fragment{
    private Dialog dialog;
    private TextView tipTextView;
    protected LiteOrm orm;
    protected SpUtil spUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // beforeInit runs before orm is set, so an override cannot use orm yet. An override that
        // skips super leaves spUtils null.
        beforeInit();
        orm = YiJianApplication.getDb();
    }
    /**
     * 初始化视图之前, 方便子类做初始化操作处理
     */
    protected void beforeInit() {
        // Passes the application context rather than the activity. getActivity is non-null here
        // because onCreate runs only while the fragment is attached.
        spUtils = SpUtil.getInstance(getActivity().getApplicationContext());
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = getLayoutView(inflater, container, savedInstanceState);
        // Subclasses that return false from isAutoBind must find their views themselves, because
        // the @BindView fields stay unset.
        if (isAutoBind()) {
            //通过ButterKnife框架进行布局和控件的绑定
            bindView(root);
        }
        return root;
    }

    /**
     * 获取显示的View
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View getLayoutView(LayoutInflater inflater,
                                          ViewGroup container, Bundle savedInstanceState);

    /**
     * 绑定View
     * @param view
     */
    protected void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * 获得注解绑定视图布局
     *
     * @return true: 允许; false: 不允许
     */
    protected boolean isAutoBind() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The hooks run in the order views, styles, data, listeners, so data setup can use styled
        // views and listeners attach last. super is called after all of them.
        initViews();
        initStyles();
        initDatas();
        initListener();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化控件
     */
    protected void initViews() {

    }

    /**
     * 初始化设置样式
     */
    protected void initStyles() {

    }

    /**
     * 初始化数据
     */
    protected void initDatas() {
    }

    /**
     * 初始化监听器
     */
    protected void initListener() {

    }

    /**
     * 通过Class跳转界面
     **/
    public void toActivity(Class<?> cls) {
        toActivity(new Intent(getActivity(), cls));
    }

    /**
     * 通过Intent跳转界面
     **/
    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 通过Class跳转界面并关闭当前界面
     **/
    public void toActivityAfterFinishThis(Class<?> cls) {
        toActivity(cls);
        // Starts the new screen first, then finishes the hosting activity rather than only this
        // fragment.
        getActivity().finish();
    }

    /**
     * 通过Intent跳转界面并关闭当前界面
     **/
    public void toActivityAfterFinishThis(Intent intent) {
        toActivity(intent);
        getActivity().finish();
    }

    /**
     * 通过Intent跳转界面并等待返回结果
     **/
    public void toActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除绑定视图
        ButterKnife.unbind(this);
    }
}
