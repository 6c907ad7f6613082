/*
 * Shows the user's coupons in three tabs over a ViewPager and acts as the view for a coupons
 * presenter that owns the loading logic. The presenter is built in beforeSetContentView and given
 * the launch intent. It is asked for the list in initData and again from the overlay's reload
 * button. Its answer comes back through refreshData, which sorts coupons into not used, used and
 * overdue by couponStatus and rebuilds the pager. Choosing a coupon goes through the presenter to
 * back2Buy, which returns it to the caller, and back navigation is also left to the presenter.
 */
package com.draremex.yijian.generalpart.coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.contract.CouponsContract;
import com.draremex.yijian.generalpart.coupons.fragment.CouponsFragment;
import com.draremex.yijian.generalpart.coupons.presenter.MyCouponsPresenter;
import com.draremex.yijian.generalpart.coupons.repository.CouponsRemoteDataSource;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MyCouponsActivity extends BaseNotifyColorActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CouponsContract.View {

    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.pager_tab_indicator)
    SmartTabLayout pager_tab_indicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;

    /**
     * Recreated on every refreshData; the check methods fetch fragments from it by page index.
     */
    private FragmentPagerItemAdapter mPagerAdapter;
    /**
     * Filled by refreshData just before initViewPager reads it for the tab titles.
     */
    private String[] mTabNames;
    /**
     * Null until checkCouponsNotUseFragment finds page 0 in the adapter, then kept for cancelUse.
     */
    private CouponsFragment mCouponsNotUseFragment;
    private CouponsFragment mCouponsUsedFragment;
    private CouponsFragment mCouponsOverdueFragment;

    private CouponsContract.Presenter mPresenter;

    @Override
    protected void beforeSetContentView() {
        CouponsRemoteDataSource couponsRemoteDataSource = CouponsRemoteDataSource.getInstance(MyCouponsActivity.this);
        // Every later hook in this class delegates to mPresenter, so it is built here, and
        // init(this) hands it this activity as its view.
        mPresenter = new MyCouponsPresenter(MyCouponsActivity.this, couponsRemoteDataSource);
        mPresenter.init(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mPresenter.obtainParam(intent);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        pager_tab_indicator.setOnPageChangeListener(this);
        default_common_view.setReloadClickListener(() -> {
            // Retries with the same arguments as the first load in initData.
            mPresenter.getCouponsList(MyCouponsActivity.this, true);
        });
    }

    @Override
    protected void initData() {
        mPresenter.getCouponsList(MyCouponsActivity.this, true);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.me_fg_my_coupons);
        // With three pages, a limit of two keeps every page alive from any position; from page 0,
        // pages 1 and 2 stay attached.
        vp.setOffscreenPageLimit(2);
    }

    @Override
    public void refreshData(ArrayList<GetCouponsResponse.DataBean> serverData, int from) {
        ArrayList<GetCouponsResponse.DataBean> couponsNotUseList = new ArrayList<>();
        ArrayList<GetCouponsResponse.DataBean> couponsUsedList = new ArrayList<>();
        ArrayList<GetCouponsResponse.DataBean> couponsOverdueList = new ArrayList<>();

        // Statuses other than 1, 2 and 3 also fall into the overdue list. For example, statuses 1,
        // 1, 2 and 5 give tab counts of 2, 1 and 1.
        for (GetCouponsResponse.DataBean couponsModel : serverData) {
            if (couponsModel.couponStatus == 1) {//未使用
                couponsNotUseList.add(couponsModel);
            } else if (couponsModel.couponStatus == 2) {//已使用
                couponsUsedList.add(couponsModel);
            } else if (couponsModel.couponStatus == 3) {//已过期
                couponsOverdueList.add(couponsModel);
            } else {
                couponsOverdueList.add(couponsModel);
            }
        }

        //标题
        mTabNames = new String[3];
        mTabNames[0] = "未使用（" + couponsNotUseList.size() + "）";
        mTabNames[1] = "已使用（" + couponsUsedList.size() + "）";
        mTabNames[2] = "已过期（" + couponsOverdueList.size() + "）";

        //UI展示
        this.refreshView(couponsNotUseList, couponsUsedList, couponsOverdueList, from);
    }

    private void refreshView(ArrayList<GetCouponsResponse.DataBean> couponsNotUseList, ArrayList<GetCouponsResponse.DataBean> couponsUsedList, ArrayList<GetCouponsResponse.DataBean> couponsOverdueList, int from) {
        this.initViewPager(couponsNotUseList, couponsUsedList, couponsOverdueList, from);
    }

    private void initViewPager(ArrayList<GetCouponsResponse.DataBean> couponsNotUseList, ArrayList<GetCouponsResponse.DataBean> couponsUsedList, ArrayList<GetCouponsResponse.DataBean> couponsOverdueList, int from) {
        Bundle noUseBundle = new Bundle();
        noUseBundle.putParcelableArrayList("COUPONS_LIST", couponsNotUseList);
        // Only the not-used page's arguments carry from; the other two pages get the list alone.
        noUseBundle.putInt("from", from);

        Bundle usedBundle = new Bundle();
        usedBundle.putParcelableArrayList("COUPONS_LIST", couponsUsedList);

        Bundle overDueBundle = new Bundle();
        overDueBundle.putParcelableArrayList("COUPONS_LIST", couponsOverdueList);

        // A new adapter replaces the old one on each refresh, with titles taken from mTabNames in
        // tab order.
        mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(MyCouponsActivity.this)
                .add(mTabNames[0], CouponsFragment.class, noUseBundle)
                .add(mTabNames[1], CouponsFragment.class, usedBundle)
                .add(mTabNames[2], CouponsFragment.class, overDueBundle)
                .create());

        vp.setAdapter(mPagerAdapter);
        pager_tab_indicator.setViewPager(vp);
    }

    @Override
    public void getCouponsListFailed() {
        ToastUtil.show(MyCouponsActivity.this, getString(R.string.public_network_error_text));
    }

    @Override
    public void back2Buy(GetCouponsResponse.DataBean couponsModel) {
        Intent intent = new Intent();
        intent.putExtra("COUPONS", couponsModel);
        // The caller gets result code 111 with the chosen coupon under "COUPONS" before this
        // screen closes.
        setResult(111, intent);
        finish();
    }

    @Override
    public void cancelUse(ArrayList<GetCouponsResponse.DataBean> serverData) {
        // Does nothing until page 0 can be fetched from the adapter.
        if (this.checkCouponsNotUseFragment()) {

            ArrayList<GetCouponsResponse.DataBean> noUseList = new ArrayList<>();
            // Only status 1 coupons go back to the not-used page; the other two tabs are not
            // touched here.
            for (GetCouponsResponse.DataBean couponsModel : serverData) {
                if (couponsModel.couponStatus == 1) {//未使用
                    noUseList.add(couponsModel);
                }
            }

            mCouponsNotUseFragment.refreshAdapter(noUseList);
        }
    }

    @Override
    public void showLoadingView() {
        default_common_view.showLoadingView();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        default_common_view.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkView() {
        // The no-network state is shown in the same overlay whose reload listener retries the
        // load.
        ToastUtil.show(MyCouponsActivity.this, getString(R.string.public_network_error_text));
        default_common_view.showNoNetwork();
        default_common_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void doFinish() {
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            case R.id.rl_top_left_click_area:
                // Takes the same path as the system back key, so the presenter decides whether to
                // leave, with doFinish as its way to close.
                mPresenter.onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    //立即使用
    public void couponsUseNow(GetCouponsResponse.DataBean couponsModel) {
        // Public so a coupon page can hand the chosen coupon to the presenter.
        mPresenter.couponsUseNow(MyCouponsActivity.this, couponsModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs the resume and pause calls to be paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mPresenter.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //检查未使用页面是否初始化
    private boolean checkCouponsNotUseFragment(){
        // Caches page 0 once an adapter exists and returns whether it was found; with no adapter
        // yet it returns false.
        if (mCouponsNotUseFragment == null && mPagerAdapter != null){
            mCouponsNotUseFragment = (CouponsFragment) mPagerAdapter.getPage(0);
        }
        return mCouponsNotUseFragment != null;
    }

    //检查已使用页面是否已经初始化
    private boolean checkCouponsUsedFragment() {
        // Same lazy lookup, for page 1.
        if (mCouponsUsedFragment == null && mPagerAdapter != null){
            mCouponsUsedFragment = (CouponsFragment) mPagerAdapter.getPage(1);
        }

        return mCouponsUsedFragment != null;
    }

    //检查已失效页面是否已经初始化
    private boolean checkCouponsOverdueFragment() {
        // Same lazy lookup, for page 2.
        if (mCouponsOverdueFragment == null && mPagerAdapter != null){
            mCouponsOverdueFragment = (CouponsFragment) mPagerAdapter.getPage(2);
        }

        return mCouponsOverdueFragment != null;
    }
}
