/*
 * Shows two swipeable pages of exam papers, one built from ExamTrueFragment and one from
 * ExamSimulationFragment, under a two-button header that follows the current page. The category
 * and subject ids read from the launching Intent go into a Bundle that is handed to both pages.
 * The subject id is also forwarded when the history label opens ExamGoodsRecordActivity. Header
 * clicks only move the ViewPager, and the restyling happens in onPageSelected, which the pager
 * reports back to this activity. initUi applies the page 0 styling so the header is correct before
 * any page change is reported.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.fragment.ExamSimulationFragment;
import com.draremex.yijian.exam.fragment.ExamTrueFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

/**
 * 历年真题和模拟试卷界面
 */

public class ExamTrueAndSimulationActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.iv_left_button)
    ImageView backIv;

    @BindView(R.id.tv_true_exam)
    TextView tv_true_exam;

    @BindView(R.id.tv_simulation_exam)
    TextView tv_simulation_exam;

    @BindView(R.id.vp_exam_root)
    ViewPager vp_exam_root;

    @BindView(R.id.tv_true_practice_history)
    TextView mTvTruePracticeHistory; // 历年真题 做题记录

    /**
     * Tab titles. Index 0 and 1 match the pager positions, the header button texts and the switch
     * cases in onPageSelected, so reordering one means reordering all of them.
     */
    private String[] mTabNames = {"历年真题", "模拟试卷"};

    private FragmentPagerItemAdapter pagerAdapter;

    private int categoryId;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {

        return R.layout.activity_exam_true_simulation;
    }

    @Override
    protected void obtainParam(Intent intent) {

        // Both ids fall back to 0 when the extra is missing, and that 0 is passed on to the pages
        // unchanged.
        categoryId = getIntent().getIntExtra("category_id", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

        tv_true_exam.setOnClickListener(this);
        tv_simulation_exam.setOnClickListener(this);
        // Registering the page listener keeps the header in step with swipes as well as with
        // header clicks.
        vp_exam_root.addOnPageChangeListener(this);
        backIv.setOnClickListener(this);
        mTvTruePracticeHistory.setOnClickListener(this);
    }

    /**
     * Sent to the record screen as well as to the pages, unlike categoryId, which only the pages
     * receive.
     */
    private int subjectId;

    @Override
    protected void initData() {

        refreshData();
    }

    private void refreshData() {

        // refreshData reads categoryId and subjectId, so the pages get real ids only if
        // obtainParam has already stored them.
        Bundle bundle = new Bundle();
        bundle.putInt("category_id",categoryId);
        bundle.putInt("subject_id",subjectId);

        // The order of the add calls fixes the positions used everywhere else: position 0 holds
        // ExamTrueFragment and position 1 holds ExamSimulationFragment, matching mTabNames.
        pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this).
                add(mTabNames[0], ExamTrueFragment.class,bundle).
                add(mTabNames[1], ExamSimulationFragment.class,bundle).
                create());

        vp_exam_root.setAdapter(pagerAdapter);
    }

    @Override
    protected void initView() {


        backIv.setImageResource(R.drawable.back_title_bar);

        tv_true_exam.setText(mTabNames[0]);
        tv_simulation_exam.setText(mTabNames[1]);

        initUi();
    }

    private void initUi() {

        // These are the same colours and backgrounds as case 0 of onPageSelected. If one is
        // changed, the other must follow, or the first screen will look different from a later
        // return to page 0.
        tv_true_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
        tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);

        tv_simulation_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
        tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);

        if (null != mTvTruePracticeHistory) {
            mTvTruePracticeHistory.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics SDK before any branch runs, including the one that
        // calls finish().
        VdsAgent.onClick(this, v);

        switch (v.getId()) {

            case R.id.iv_left_button:

                finish();

                break;

            case R.id.tv_true_exam:

                // setCurrentItem fires onPageSelected only when the page actually changes, and
                // that callback restyles the header. Tapping the button that is already selected
                // therefore changes nothing.
                vp_exam_root.setCurrentItem(0);

                break;

            case R.id.tv_simulation_exam:

                vp_exam_root.setCurrentItem(1);

                break;

            case R.id.tv_true_practice_history:

                // Opens the record screen with the history label string under PAPER_NAME and -1
                // under PAPER_ID. Only the subject id is forwarded, not the category id.
                Intent intent = new Intent(this, ExamGoodsRecordActivity.class);
                intent.putExtra("PAPER_NAME", getResources().getString(R.string.exam_true_practice_history));
                intent.putExtra("PAPER_ID", -1);
                intent.putExtra("subject_id", subjectId);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Positions other than 0 and 1 are ignored, which is enough while the adapter has exactly
        // two pages.
        switch (position) {

            case 0:
                tv_true_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
                tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);

                tv_simulation_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);

                // The history label is offered only on page 0.
                if (null != mTvTruePracticeHistory) {
                    mTvTruePracticeHistory.setVisibility(View.VISIBLE);
                }

                break;

            case 1:
                tv_simulation_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
                tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);

                tv_true_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);

                // GONE rather than INVISIBLE, so on page 1 the label gives up its layout space
                // instead of leaving a gap.
                if (null != mTvTruePracticeHistory) {
                    mTvTruePracticeHistory.setVisibility(View.GONE);
                }

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPause, so the analytics session covers only the time this screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
