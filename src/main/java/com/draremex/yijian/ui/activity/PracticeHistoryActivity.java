/*
 * Shows practice history as two swipeable tabs, "未完成" and "已完成", with a ViewPager and a
 * SmartTabLayout strip on top. Each page is an ExamPracticeHistoryFragment whose arguments carry
 * its tab position as "tag" and the subject id read from the launching intent. When the EventBus
 * subscriber receiveEvent gets the string "refresh_practice_history", it builds a new adapter, so
 * both pages are recreated with fresh fragments.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.ui.fragment.ExamPracticeHistoryFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：做题历史
 */
public class PracticeHistoryActivity extends BaseNotifyColorActivity {
    @Bind(R.id.pager_tab_indicator)
    SmartTabLayout   pagerTabIndicator;//指示器
    @Bind(R.id.view_pager)
    ViewPager        viewPager;
    @Bind(R.id.iv_left_button)
    ImageView        backIv;
    /**
     * Replaced with a new instance on every refreshData call, never reused.
     */
    private MyFragmentPagerAdapter pagerAdapter; //适配器
    /**
     * Tab titles; their count sets the page count, and each index is sent to the fragment as its
     * "tag" argument.
     */
    private String[] mTabNames = new String[]{"未完成", "已完成"};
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

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

    }



    @Override
    protected void initData() {
        EventBus.getDefault().a(this);
        // Missing "subject_id" extra falls back to 0, which is then passed to every page fragment.
        subjectId = getIntent().getIntExtra("subject_id", 0);
        refreshData();
    }


    /**
     * A new adapter is set before calling setViewPager, so the tab strip is rebuilt from the new
     * adapter's titles and page count.
     */
    private void refreshData() {
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pagerTabIndicator.setViewPager(viewPager);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        // Sets the shared header title from the lx_ls string.
        initTitle(getResources().getString(R.string.lx_ls));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().c(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().a(getApplicationContext());
    }

    /**
     * Only the exact string "refresh_practice_history" triggers a rebuild; any other string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String tag) {
        switch (tag){
            case "refresh_practice_history":
                refreshData();
                break;
        }
    }

    /**
     * FragmentStatePagerAdapter can drop off-screen fragments and save their state, so getItem may
     * be called again and must build a full fragment each time.
     */
    class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {


        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return mTabNames.length;
        }

        /**
         * Position 0 gives tag 0 (未完成) and position 1 gives tag 1 (已完成), and both pages carry the
         * same subjectId taken when the fragment is built.
         */
        public ExamPracticeHistoryFragment createFragment(int position) {
            ExamPracticeHistoryFragment fragment = new ExamPracticeHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tag", position);
            bundle.putInt("subject_id", subjectId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes mTabNames directly, so the position must stay below getCount(), which is 2.
            return mTabNames[position];
        }
    }
}
