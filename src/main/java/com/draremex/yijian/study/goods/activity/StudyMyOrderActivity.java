/*
 * Shows the signed-in student's order list. initData sets up a vertical RecyclerView backed by
 * OrderListAdapter and requests orders through StudyMyOrderPresenter; when the device is offline
 * it shows the no-network state instead. The reload button on DefaultCommonView repeats that same
 * request. The presenter answers through the StudyMyOrderView callbacks: refreshData reveals and
 * fills the list and adds Umeng purchase tags, while refreshDataFaild shows the empty-order
 * layout. The show* helpers switch visibility between the overlay, the list and the empty layout,
 * and the presenter is built in beforeSetContentView and released in onDestroy.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.adapter.OrderListAdapter;
import com.draremex.yijian.study.goods.bean.OrderResponseNew;
import com.draremex.yijian.study.goods.contract.StudyMyOrderView;
import com.draremex.yijian.study.goods.presenter.StudyMyOrderPresenter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.UmengTagUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 学生中心-我的订单页
 */
public class StudyMyOrderActivity extends BaseNotifyColorActivity implements StudyMyOrderView, DefaultCommonView.ReloadClickListener {
    @BindView(R.id.iv_left_button)ImageView backIv;
    @BindView(R.id.listview) RecyclerView listView;
    @BindView(R.id.ll_no_order)LinearLayout llNoOrder;
    @BindView(R.id.default_common_view)DefaultCommonView default_common_view;
    private OrderListAdapter orderListAdapter;
    /**
     * Presenter that takes this activity as its view and reports results back through refreshData
     * or refreshDataFaild.
     */
    private StudyMyOrderPresenter mPresent;

    @Override
    protected void beforeSetContentView() {
        mPresent = new StudyMyOrderPresenter(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_my_order;
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        default_common_view.setReloadClickListener(this);
    }

    @Override
    protected void initData() {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        orderListAdapter = new OrderListAdapter(this);
        listView.setAdapter(orderListAdapter);
        getUserOrderForNet();
    }

    /**
     * Connectivity is checked first, so when offline no request is made and the overlay shows the
     * no-network state instead of loading. The call passes the literal 1 and the category child id
     * read from spUtil.
     */
    private void getUserOrderForNet() {
        if (NetworkUtils.isNetWorkConnected(this)) {
            showLoading();
            mPresent.getMyOrder(1, spUtil.getCategoryChildId());
        } else {
            showNoNetWork();
        }
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.mine_order));
    }

    @Override
    public void refreshData(ArrayList<OrderResponseNew> list) {
        // The list is made visible before the adapter gets the data, and an empty list still takes
        // this path.
        showOrder();
        orderListAdapter.setData(list);
        setUmengTag(list);

    }

    @Override
    public void refreshDataFaild() {
        showEmptyOrder();
    }

    @Override
    public void netError() {

    }

    /**
     * Sets the general purchased tag once, then one goods tag per order from the goodsId of its
     * first orderGoodsInfo entry. Every order must therefore carry at least one goods entry. A
     * list of three orders makes four tag calls.
     */
    private void setUmengTag(ArrayList<OrderResponseNew> list) {
        //添加用户已购买的标签
        UmengTagUtil.setHadBuyTag(this);
        for (OrderResponseNew orn : list) {
            //添加用户已经购买的 goodsId的标签
            UmengTagUtil.setHadBuyGoodsTag(this, orn.orderGoodsInfo.get(0).goodsInfo.goodsId);
        }
    }

    private void showLoading(){
        // Hides the list while the overlay shows its loading view; llNoOrder is left as it was.
        listView.setVisibility(View.GONE);
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }

    private void showEmptyOrder(){
        // Hides both the overlay and the list so that only llNoOrder remains visible.
        default_common_view.setVisibility(View.GONE);
        llNoOrder.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showOrder(){
        default_common_view.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showNoNetWork(){
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNoNetwork();
        listView.setVisibility(View.GONE);
    }

    private void netWorkError(){
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        listView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's onResume and onPause calls are paired per activity so its page timing stays
        // balanced.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    @Override
    public void onReloadClick() {
        // Runs the same connectivity check and request as the first load.
        getUserOrderForNet();
    }
}
