/*
 * Base activity that fixes the order in which a screen is built. onCreate drops the window title,
 * takes the shared database and preference helper, then calls the subclass hooks in a set order:
 * beforeSetContentView, getContentView for the layout, view binding, obtainParam with the
 * launching Intent, then findView, initListener, initData and initView. It also reports app start
 * to the push service. initTitle and initRightText fill in a shared title bar whose back button
 * finishes the activity.
 */
package com.draremex.yijian.uibase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends AppCompatActivity {

    protected int doExamType;
    protected int browseMode;
    // Orm数据库管理器
    protected LiteOrm orm;
    protected int tag;

    //公共标题栏
    private TextView tvTitle;
    private TextView tvRightText;
    private ImageView btBack;
    protected SpUtil spUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        orm = YiJianApplication.getDb();
        spUtil = SpUtil.getInstance(this);
        // Runs before the layout is set, so subclasses must not look up views here.
        beforeSetContentView();
        setContentView(getContentView());
        // Binding happens after setContentView so the annotated views exist in the hierarchy.
        ButterKnife.bind(this);
        // Intent parameters are read before initData and initView, which may rely on them.
        obtainParam(getIntent());
        findView();
        initListener();
        initData();
        initView();
        // Called on every activity creation, after the subclass setup has finished.
        PushAgent.getInstance(this).onAppStart();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 在初始化View前调用，可做一些初始化设置，如：关闭软键盘、判断网络连接情况等
     * */
    protected abstract void beforeSetContentView();

    protected abstract int getContentView();

    protected abstract void obtainParam(Intent intent);

    protected abstract void findView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * The layout must contain tv_title and iv_left_button, or findViewById returns null and
     * setText fails.
     */
    public void initTitle(String title) {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        btBack = (ImageView) findViewById(R.id.iv_left_button);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO agent before finishing the activity.
                VdsAgent.onClick(this, v);
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * Also wires the back button, so a screen calling only this method still gets a working back
     * arrow.
     */
    public void initRightText(String name) {
        tvRightText = (TextView) findViewById(R.id.tv_right_button);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(name);
        btBack = (ImageView) findViewById(R.id.iv_left_button);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                BaseActivity.this.finish();
            }
        });
    }

}
