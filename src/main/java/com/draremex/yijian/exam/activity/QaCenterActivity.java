/*
 * Shows a question-and-answer screen with two pages, both QaResponseFragment, told apart by an int
 * "tag" argument: 1 on the first page, 0 on the second. Two custom tab headers and the ViewPager
 * drive each other. A tap on a header calls setCurrentItem, and each page change recolours the
 * header texts and moves the underline. Between initData and onDestroy the activity is registered
 * with EventBus, and QaResponseCount events fill a count badge that hides again once the second
 * page is selected.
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
import com.draremex.yijian.exam.bean.QaResponseCount;
import com.draremex.yijian.exam.fragment.QaResponseFragment;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QaCenterActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    /**
     * These fields are filled by QaCenterActivity_ViewBinding from the layout, and its unbind sets
     * them back to null.
     */
    @BindView(R.id.iv_left_button)
    ImageView mIvLeftButton;
    @BindView(R.id.vp_qa_center)
    ViewPager mVpQaCenter;
    @BindView(R.id.tv_qa_center_activity_tab_has_response)
    TextView mTvQaCenterActivityTabHasResponse;
    @BindView(R.id.line_qa_center_activity_tab_has_response)
    View mLineQaCenterActivityTabHasResponse;
    @BindView(R.id.tv_qa_center_activity_tab_no_response)
    TextView mTvQaCenterActivityTabNoResponse;
    @BindView(R.id.line_qa_center_activity_tab_no_response)
    View mLineQaCenterActivityTabNoResponse;

    @BindView(R.id.rl_no_response_count)
    RelativeLayout mRlNoResponseCount;
    @BindView(R.id.tv_no_response_count)
    TextView mTvNoResponseCount;
    @BindView(R.id.rl_qa_center_tab_has_response)
    RelativeLayout mRlQaCenterTabHasResponse;
    @BindView(R.id.rl_qa_center_tab_no_response)
    RelativeLayout mRlQaCenterTabNoResponse;

    private FragmentPagerItemAdapter pagerAdapter;

    protected void beforeSetContentView() {

    }

    protected int getContentView() {
        return R.layout.activity_qa_center;
    }

    protected void obtainParam(Intent intent) {
    }

    protected void findView() {
    }

    /**
     * Both headers share this activity as click listener, and onClick tells them apart by view id;
     * the page listener keeps the headers in step with swipes as well.
     */
    protected void initListener() {
        mRlQaCenterTabHasResponse.setOnClickListener(this);
        mRlQaCenterTabNoResponse.setOnClickListener(this);
        mVpQaCenter.addOnPageChangeListener(this);
    }

    protected void initData() {
        // Paired with the unregister call in onDestroy, so receiverEvent can fire at any time
        // between the two.
        EventBus.getDefault().register(this);
        Bundle tag1 = new Bundle();
        tag1.putInt("tag", 1);
        Bundle tag0 = new Bundle();
        tag0.putInt("tag", 0);
        // The add order fixes the indices used by onPageSelected and onClick: index 0 is the
        // has-response page with tag 1, and index 1 is the no-response page with tag 0. Titles
        // stay empty because the activity draws its own headers.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("", QaResponseFragment.class, tag1)
                .add("", QaResponseFragment.class, tag0)
                .create());

        mVpQaCenter.setAdapter(pagerAdapter);

    }

    protected void initView() {
        initTitle(getResources().getString(R.string.qa_center));
        initUi();
    }

    /**
     * Paints the headers for page 0, which the pager shows first; onPageSelected is not called for
     * that initial page, so without this the headers would not match it.
     */
    private void initUi(){
        mTvQaCenterActivityTabHasResponse.setTextColor(getResources().getColor(R.color.qa_center_indicator_color));
        mTvQaCenterActivityTabNoResponse.setTextColor(getResources().getColor(R.color.qa_center_normal_color));

        mLineQaCenterActivityTabHasResponse.setBackgroundResource(R.color.qa_center_indicator_color);
        mLineQaCenterActivityTabHasResponse.setVisibility(View.VISIBLE);
        mLineQaCenterActivityTabNoResponse.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on the main thread so the badge views can be changed directly. The null checks skip the
     * update once the binding has cleared the views. For example, an event with count 3 makes the
     * badge visible with the text "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(QaResponseCount qaResponseCount) {
        if (mRlNoResponseCount!=null){
            mRlNoResponseCount.setVisibility(View.VISIBLE);
            if (mTvNoResponseCount!=null){
                mTvNoResponseCount.setText(String.valueOf(qaResponseCount.count));
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Only indices 0 and 1 exist, matching the two pages added in initData. Selecting page 1 also
     * hides the badge with GONE until the next QaResponseCount event shows it again.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mTvQaCenterActivityTabHasResponse.setTextColor(getResources().getColor(R.color.qa_center_indicator_color));
                mTvQaCenterActivityTabNoResponse.setTextColor(getResources().getColor(R.color.qa_center_normal_color));

                mLineQaCenterActivityTabHasResponse.setBackgroundResource(R.color.qa_center_indicator_color);
                mLineQaCenterActivityTabHasResponse.setVisibility(View.VISIBLE);
                mLineQaCenterActivityTabNoResponse.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mTvQaCenterActivityTabHasResponse.setTextColor(getResources().getColor(R.color.qa_center_normal_color));
                mTvQaCenterActivityTabNoResponse.setTextColor(getResources().getColor(R.color.qa_center_indicator_color));

                mLineQaCenterActivityTabNoResponse.setBackgroundResource(R.color.qa_center_indicator_color);
                mLineQaCenterActivityTabHasResponse.setVisibility(View.INVISIBLE);
                mLineQaCenterActivityTabNoResponse.setVisibility(View.VISIBLE);
                mRlNoResponseCount.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before the switch acts on it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_qa_center_tab_has_response:
                if (mVpQaCenter!=null){
                    mVpQaCenter.setCurrentItem(0);
                }
                break;
            case R.id.rl_qa_center_tab_no_response:
                if (mVpQaCenter!=null){
                    mVpQaCenter.setCurrentItem(1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session is reported through paired onResume and onPause calls, one from
        // each lifecycle method.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
