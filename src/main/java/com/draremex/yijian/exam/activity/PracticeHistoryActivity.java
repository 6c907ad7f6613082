/*
 * Shows practice records split over two pager pages, unfinished and finished, each a fragment
 * given the subject id from the launching Intent. Clicking either of the two header blocks
 * switches pages. The pager's page-selected callback then recolours the labels and moves the
 * underline between them. initUi sets the page 0 look so the header is correct before the pager
 * reports any change. Analytics sessions are opened and closed in onResume and onPause.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.fragment.ExamPracticeHistoryFinishedFragment;
import com.draremex.yijian.exam.fragment.ExamPracticehistoryUnfinishedFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

public class PracticeHistoryActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Tab labels. Index 0 is the unfinished page and index 1 the finished page, the order that the
     * adapter and the switch cases rely on.
     */
    private String[] mTabNames = {"未完成", "已完成"};

    @BindView(R.id.iv_left_button)
    ImageView backIv;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tv_unfinished)
    TextView tv_unfinished;
    @BindView(R.id.line_unfinished)
    View line_unfinished;

    @BindView(R.id.tv_finished)
    TextView tv_finished;
    @BindView(R.id.line_finished)
    View line_finished;


    @BindView(R.id.rl_unfinished)
    RelativeLayout rl_unfinished;
    @BindView(R.id.rl_finished)
    RelativeLayout rl_finished;

    private FragmentPagerItemAdapter pagerAdapter;

    private int subjectId;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_practice_history;
    }

    @Override
    protected void obtainParam(Intent intent) {

        // Defaults to 0 when the extra is absent, and that 0 is passed on to both pages.
        subjectId = getIntent().getIntExtra("subject_id",0);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // Clicks are taken on the two RelativeLayouts, and onClick maps their ids to pages 0 and
        // 1.
        rl_unfinished.setOnClickListener(this);
        rl_finished.setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

        refreshData();
    }

    private void refreshData() {

        // Both pages read subject_id from this Bundle. It is filled when the adapter is built, so
        // obtainParam must have run first for it to hold the real id.
        Bundle bundle = new Bundle();
        bundle.putInt("subject_id",subjectId);


        pagerAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this).
                add(mTabNames[0], ExamPracticehistoryUnfinishedFragment.class,bundle).
                add(mTabNames[1], ExamPracticeHistoryFinishedFragment.class,bundle).
                create());

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initView() {

        initTitle(getResources().getString(R.string.lx_ls));
        initUi();

    }

    private void initUi() {


            tv_unfinished.setTextColor(getResources().getColor(R.color.qa_center_indicator_color));
            tv_finished.setTextColor(getResources().getColor(R.color.qa_center_normal_color));

            // Only the visible underline gets the indicator colour here. line_finished keeps its
            // layout colour until page 1 is first selected.
            line_unfinished.setBackgroundResource(R.color.qa_center_indicator_color);

            line_unfinished.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps each underline's space, so the header does not
            // shift when the selection moves.
            line_finished.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with onPause, so the analytics session spans only the time this screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only positions 0 and 1 are handled, matching the two pages added in refreshData.
        switch (position){

            case 0:
                tv_unfinished.setTextColor(getResources().getColor(R.color.qa_center_indicator_color));
                tv_finished.setTextColor(getResources().getColor(R.color.qa_center_normal_color));

                line_unfinished.setBackgroundResource(R.color.qa_center_indicator_color);

                line_unfinished.setVisibility(View.VISIBLE);
                line_finished.setVisibility(View.INVISIBLE);
                break;

            case 1:

                tv_unfinished.setTextColor(getResources().getColor(R.color.qa_center_normal_color));
                tv_finished.setTextColor(getResources().getColor(R.color.qa_center_indicator_color));
                // The indicator colour is set again each time a page is selected. It is never
                // removed, only hidden by the visibility change below.
                line_finished.setBackgroundResource(R.color.qa_center_indicator_color);

                line_unfinished.setVisibility(View.INVISIBLE);
                line_finished.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        switch (v.getId()){

            case R.id.rl_unfinished:

                // setCurrentItem fires onPageSelected only when the page changes, and that
                // callback, not this click, restyles the header.
                if(null != viewPager){

                    viewPager.setCurrentItem(0);
                }

                break;

            case R.id.rl_finished:

                if(null != viewPager){

                    viewPager.setCurrentItem(1);
                }

                break;
        }
    }
}
