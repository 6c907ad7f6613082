/*
 * Screen that only sets the back icon and a title from the zn_zj string; every other hook of the
 * base activity is left empty.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;

/**
 * 智能专项训练
 */
public class ExamIntelligentActivity extends BaseNotifyColorActivity {

    /**
     * Filled by the ViewBinder, which fails when the layout has no iv_left_button view.
     */
    @Bind(R.id.iv_left_button)
    ImageView backIv;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_intelligent;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.zn_zj));

    }
}
