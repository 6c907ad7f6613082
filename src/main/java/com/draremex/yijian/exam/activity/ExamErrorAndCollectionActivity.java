/*
 * Shows two swipeable tabs, an error book and a collection, as fragments in a ViewPager, with two
 * header text views acting as the tab bar. The category id, subject id and yesterday's error count
 * are read from the launching intent and put into one Bundle that both fragments receive. Tapping
 * a header moves the pager, and a page change restyles the headers, so taps and swipes both end up
 * in onPageSelected. When the screen is destroyed it posts the string "REFRESH_CHART_DATA" on the
 * default EventBus.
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
import com.draremex.yijian.exam.fragment.ExamCollectionFragment;
import com.draremex.yijian.exam.fragment.ExamErrorFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class ExamErrorAndCollectionActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * The bound view fields are package-private because the generated
     * ExamErrorAndCollectionActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.iv_left_button)
    ImageView backIv;

    @BindView(R.id.tv_true_exam)
    TextView tv_true_exam;

    @BindView(R.id.tv_simulation_exam)
    TextView tv_simulation_exam;

    @BindView(R.id.vp_exam_root)
    ViewPager vp_exam_root;

    @BindView(R.id.tv_true_practice_history)
    TextView mTvTruePracticeHistory;

    /**
     * Each of these three values is 0 when the intent lacks the matching extra.
     */
    private int categoryId;
    private int subjectId;
    private int yestodayErrorCount;

    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Index 0 titles page 0 and the left header, and index 1 titles page 1 and the right header;
     * onClick and onPageSelected rely on this order.
     */
    private String[] mTabNames = {"错题本", "收藏夹"};
    @Override
     protected void beforeSetContentView() {

     }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_true_simulation;
    }

    @Override
    protected void obtainParam(Intent intent) {
        categoryId = getIntent().getIntExtra("category_id", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
        yestodayErrorCount = getIntent().getIntExtra("EXAM_YESTODAY_ERROR_COUNT",0);
    }

    @Override
    protected void findView() {

     }

    @Override
    protected void initListener() {
        tv_true_exam.setOnClickListener(this);
        tv_simulation_exam.setOnClickListener(this);
        vp_exam_root.addOnPageChangeListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        refreshData();
    }

    private void refreshData() {
        // The one Bundle goes to both fragments, so they get the same three keys under the same
        // names the intent used.
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putInt("subject_id", subjectId);
        bundle.putInt("EXAM_YESTODAY_ERROR_COUNT", yestodayErrorCount);

        // The order of the add calls fixes the page indices, so the error fragment is page 0 and
        // the collection fragment is page 1.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(mTabNames[0], ExamErrorFragment.class, bundle)
                .add(mTabNames[1], ExamCollectionFragment.class, bundle)
                .create());
        vp_exam_root.setAdapter(pagerAdapter);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.back_title_bar);
        tv_true_exam.setText(mTabNames[0]);
        tv_simulation_exam.setText(mTabNames[1]);
        // The layout also has a practice-history label, and this screen hides it.
        if (null !=mTvTruePracticeHistory){
            mTvTruePracticeHistory.setVisibility(View.GONE);
        }
        // Applies the page-0 styling at start, because the pager opens on item 0 and
        // onPageSelected is not called for that first page.
        initUi();
    }

    private void initUi() {
        tv_true_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
        tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);
        tv_simulation_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
        tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_left_button:
                finish();
                break;
            case R.id.tv_true_exam:
                // When the page actually changes, setCurrentItem triggers onPageSelected, which
                // swaps the header styles. Tapping the header that is already selected changes
                // nothing.
                vp_exam_root.setCurrentItem(0);
                break;
            case R.id.tv_simulation_exam:
                vp_exam_root.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy. Subscribers to String events on the default
        // bus receive it as the screen closes.
        EventBus.getDefault().post("REFRESH_CHART_DATA");
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page 1 puts the left-selected background on the right header and the right-default
        // background on the left header. Indices other than 0 and 1 leave the headers unchanged.
        switch (i) {
            case 0:
                tv_true_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
                tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);
                tv_simulation_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);
                break;
            case 1:
                tv_simulation_exam.setTextColor(getResources().getColor(R.color.status_bar_bg_color));
                tv_simulation_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_left_bg_select);
                tv_true_exam.setTextColor(getResources().getColor(R.color.exam_true_and_simulation_title_no_select_text_color));
                tv_true_exam.setBackgroundResource(R.drawable.exam_true_simulatin_title_right_bg_default);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
