/*
 * Lists the signed-in member's orders for one goods id, picked from the category stored in SpUtil.
 * initData builds the adapter over an empty list. For category 9 or 16 it requests the orders with
 * the stored uid on an io thread and delivers the result on the main thread. The result switches
 * between layout panels: loading, order list, empty-order and an error panel, and the show methods
 * toggle them by visibility. The load button repeats the same category-to-goods choice, and any
 * other category makes no request.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.OrderListAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.goods.Order;
import com.draremex.yijian.bean.goods.OrderResponse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 已有课程页面
 */

public class MyOrderActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.listview)
    RecyclerView listView;
    @BindView(R.id.ll_no_order)
    LinearLayout llNoOrder;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @BindView(R.id.tv_network_error)
    TextView tvNetWorkError;
    @BindView(R.id.dialog_view)
    LinearLayout dialogView;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;
    private OrderListAdapter orderListAdapter;
    /**
     * Only gives the adapter its starting empty list. Fetched orders go straight to setData and
     * are not kept here.
     */
    private ArrayList<OrderResponse> responses = new ArrayList<>();
    /**
     * Read once in initData and reused by the load button, so both pick the same goods id.
     */
    private int categoryId;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void obtainParam(Intent data) {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        btnLoadToo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(fullyLinearLayoutManager);
        orderListAdapter = new OrderListAdapter(this, responses);
        listView.setAdapter(orderListAdapter);
        categoryId = SpUtil.getInstance(MyOrderActivity.this).getCategoryId();
        // Only these two categories map to a goods id, and any other value skips the request.
        if (categoryId == 9) {
            getUserOrder(100343L);
        } else if (categoryId == 16) {
            getUserOrder(100347L);
        }
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.mine_order));
        // The spinner is started once here and runs inside dialogView, which showLoading reveals.
        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
        tvLoading.setText(R.string.loading);
    }

    private void getUserOrder(long goodsId) {
        if (NetworkUtils.isNetworkAvailable(MyOrderActivity.this)) {
            showLoading();
            // Orders are scoped to the member id saved in SpUtil, which is sent along with the
            // goods id.
            long memberId = SpUtil.getInstance(MyOrderActivity.this).getUid();
            ApiService.getInstance().getUserOrders(memberId, goodsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Order>() {
                        @Override
                        public void call(Order order) {
                            // A null response, a status s other than 1 or missing data all show
                            // the error panel, the same as a thrown error.
                            if (order == null || order.s != 1 || order.data == null) {
                                netWorkError();
                            } else {
                                ArrayList<OrderResponse> data = order.data;
                                // An empty array is a valid answer, so it gets the empty-order
                                // panel instead of the error panel.
                                if (data.size() > 0) {
                                    showOrder();
                                    orderListAdapter.setData(data);
                                } else {
                                    showEmptyOrder();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            netWorkError();
                        }
                    });
        } else {
            showNoNetWork();
        }

    }

    /**
     * Hides the list and the error panel before the request, so old rows or an old error do not
     * show while loading.
     */
    private void showLoading() {
        listView.setVisibility(View.GONE);
        dialogView.setVisibility(View.VISIBLE);
        llNoNetWork.setVisibility(View.GONE);
    }

    private void showEmptyOrder() {
        llNoNetWork.setVisibility(View.GONE);
        llNoOrder.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
    }

    private void showOrder() {
        llNoNetWork.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        dialogView.setVisibility(View.GONE);
    }

    /**
     * Used before any request when the device reports no connection. It shares the panel with
     * netWorkError but sets its own message.
     */
    private void showNoNetWork() {
        llNoNetWork.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        tvNetWorkError.setText(R.string.network_error);
    }

    /**
     * Same panel as showNoNetWork with different text, used when a request fails or returns a bad
     * status.
     */
    private void netWorkError() {
        llNoNetWork.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
        tvNetWorkError.setText(R.string.no_network_text);
    }

    /**
     * Only the analytics calls run here, because the order list is loaded once in initData rather
     * than on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The load button retries the fetch with the same categoryId mapping as initData, so
     * categories other than 9 and 16 do nothing here either.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_load_too:
                if (categoryId == 9) {
                    getUserOrder(100343L);
                } else if (categoryId == 16) {
                    getUserOrder(100347L);
                }
                break;
        }
    }
}
