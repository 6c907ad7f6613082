package com.draremex.yijian.generalpart.home;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.widget.DefaultCommonView;

/**
 * The home screen: hosts the tab pages in frame_content.
 */
public class HomeActivity extends BaseCommonActivity {
    @BindView(R.id.frame_content)
    FrameLayout frame_content;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
