/*
 * Confirms a finished payment. obtainParam passes the presenter the Goods4SaleVo and the order id
 * carried by the intent. initView shows the paid amount and lets the presenter choose, through the
 * contract callbacks, whether the address block appears and how the second button is labelled.
 * orderFinish posts "ORDER_FINISH" on the default EventBus, opens my courses for status 1 or my
 * orders for status 2, and then finishes. The home button calls it directly with 0, while the
 * second button and back press are handed to the presenter.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseSuccessContract;
import com.draremex.yijian.study.goods.presenter.PurchaseSuccessPresenter;
import com.draremex.yijian.study.goods.repository.PurchaseSuccessRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 支付中心
 * 结算-支付成功
 */
public class StudyPaySuccessActivity extends BaseNotifyColorActivity implements View.OnClickListener, PurchaseSuccessContract.View {

    @BindView(R.id.iv_left_button)ImageView iv_left_button;
    @BindView(R.id.ll_has_address)LinearLayout ll_has_address;
    @BindView(R.id.tv_go_home)TextView tv_go_home;
    @BindView(R.id.tv_go_order_list)TextView tv_go_order_list;
    @BindView(R.id.tv_payed)TextView tv_payed;
    @BindView(R.id.tv_title)TextView tv_title;
    @BindView(R.id.rl_top_left_click_area)RelativeLayout rl_top_left_click_area;
    /**
     * Built with the PurchaseSuccessRepository singleton; it receives the goods and order id read
     * from the intent.
     */
    private PurchaseSuccessContract.Presenter mPresenter;


    @Override
    protected void beforeSetContentView() {
        mPresenter = new PurchaseSuccessPresenter(this, PurchaseSuccessRepository.getInstance(this));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_pay_success;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // The intent must carry a Goods4SaleVo under GOODS_DATA_BEAN, because initView reads its
        // amount through the presenter. A missing ORDER_ID becomes 0.
        mPresenter.setGoodsInfo((Goods4SaleVo) intent.getSerializableExtra("GOODS_DATA_BEAN"));
        mPresenter.setOrderId(intent.getIntExtra("ORDER_ID", 0));
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        tv_go_home.setOnClickListener(this);
        tv_go_order_list.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.getLoginData(this);
    }

    @Override
    protected void initView() {
        tv_title.setText("支付中心");
        // The amount is formatted by StringUtils.getFloatForTwoDim and given a ¥ prefix; this
        // needs the goods set in obtainParam.
        String age = "¥"+ StringUtils.getFloatForTwoDim(mPresenter.getGoodsInfo().amount);
        tv_payed.setText(age);
        mPresenter.initView();
    }

    /**
     * These contract callbacks show or hide the address block; the two label callbacks below set
     * the second button's text the same way.
     */
    @Override
    public void showHasAddressView() {
        ll_has_address.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoAddressView() {
        ll_has_address.setVisibility(View.GONE);
    }

    @Override
    public void showMyCourseBtn() {
        tv_go_order_list.setText(getString(R.string.my_class));
    }

    @Override
    public void showCheckDetailBtn() {
        tv_go_order_list.setText(getString(R.string.go_order));
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the GrowingIO agent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_go_home:
                // Status 0 matches neither branch in orderFinish, so the home button only posts
                // the event and closes this screen.
                orderFinish(0);
                break;
            case R.id.tv_go_order_list:
                mPresenter.onGoOrderListClick();
                break;
        }
    }

    @Override
    public void orderFinish(int status) {

        // Posted before any new screen starts or this one finishes, whatever the status.
        EventBus.getDefault().post("ORDER_FINISH");

        if (status == 1) {
            startActivity(new Intent(this, StudyMyCourseActivity.class));
        }
        else if (status == 2) {
            startActivity(new Intent(this, StudyMyOrderActivity.class));
        }
        // Runs for every status, so this screen does not stay beneath the one just opened.
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back press does not close the screen by itself; the presenter
        // decides what happens.
        mPresenter.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
