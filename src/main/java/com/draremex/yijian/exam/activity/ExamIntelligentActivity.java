/*
 * Screen that only sets its title, from a string resource, on the activity_exam_intelligent
 * layout; every other lifecycle hook is left empty.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;

/**
 * 智能组卷界面
 */
public class ExamIntelligentActivity extends BaseNotifyColorActivity {

    /**
     * Bound to the left title-bar button; nothing in this class reads it.
     */
    @BindView(R.id.iv_left_button)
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
        // This is the only hook with content; the title is applied through the base class helper.
        initTitle(getResources().getString(R.string.zn_zj));
    }
}
