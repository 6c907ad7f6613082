/*
 * Shows the price of a goods item passed in the intent and lets the user pay for it by WeChat or
 * Alipay. Tapping an option creates an order on the server through the Rx API, then hands the
 * returned payment fields to PaymentUtil; PurchaseHandler messages 1 and 2 re-enable the tapped
 * option two seconds later. The payment outcome arrives as a string event on EventBus, and success
 * posts handler message 0, which opens PurchaseSuccessActivity with the goods data and the saved
 * orderId. initData must run before any tap, since it creates the handler and paymentUtil and
 * registers the subscription that onDestroy removes. It also fetches province and city data once
 * and caches it under "SigAdds".
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.YiJianApi;
import com.draremex.yijian.bean.AlipayInfo;
import com.draremex.yijian.bean.WXpayInfo;
import com.draremex.yijian.bean.goods.GoodsInfo;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.PaymentUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 支付主页
 */
public class PurchaseActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    /**
     * Payment type codes, used only by createOrder to pick the order endpoint; they are separate
     * from the handler's message codes.
     */
    private final int ALIPAY = 1;
    private final int WECHAT = 2;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;

    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;

    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;

    /**
     * Set in initData and used both to check whether WeChat is available and to start either
     * payment.
     */
    PaymentUtil paymentUtil;

    /**
     * Read in obtainParam, then dereferenced by initView and onClick, so the intent must carry
     * "GOODS_DATA_BEAN".
     */
    private GoodsInfo.DataBean goodsInfoData;
    private PurchaseHandler handler;
    /**
     * Holds the id from the latest successful order response and is forwarded by purchaseSuccess;
     * it stays 0 if no order succeeded.
     */
    private int orderId;

    //缓存sharePreference工具
    private SpUtil spUtil;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_purchase;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // The same key is used by purchaseSuccess to pass the goods on to the success screen.
        goodsInfoData = intent.getParcelableExtra("GOODS_DATA_BEAN");
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        rl_top_left_click_area.setOnClickListener(this);
        ll_wechat.setOnClickListener(this);
        ll_alipay.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Message codes handled: 0 opens the success screen, 1 re-enables the WeChat option, 2
        // re-enables the Alipay option.
        handler = new PurchaseHandler(this);
        spUtil = SpUtil.getInstance(this);

        //注册eventBus
        EventBus.getDefault().register(this);
        paymentUtil = PaymentUtil.getInstance(this);

        // 本地没有缓存的省市数据时才去请求
        if (StringUtils.isEmpty(spUtil.getString("SigAdds"))){
            // Once a response has been stored under "SigAdds", later visits skip this request.
            getProvincesAndCities();
        }
    }

    @Override
    protected void initView() {
        tv_title.setText("支付中心");
        iv_left_button.setImageResource(R.drawable.back_black);
        String amount = StringUtils.getFloatForTwoDim(goodsInfoData.amount);
        tv_price.setText(amount);
    }

    /**
     * 创建订单
     */
    private void createOrder(int paymentType, int goodsId) {
        // With no network only a toast appears, but onClick still disables the tapped option for
        // two seconds.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.network_error));
        } else {
            YiJianApi yiJianApi = ApiService.getApi();
            if (paymentType == WECHAT) {//微信下单支付
                // subscribeOn runs the request on the IO scheduler, and observeOn delivers both
                // callbacks on the main thread, so toasts and PaymentUtil calls run on the UI
                // thread.
                yiJianApi.createWechatOrder("weixin", goodsId).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).subscribe(new Action1<WXpayInfo>() {
                    @Override
                    public void call(WXpayInfo wxData) {
                        // An s of 1 marks success; any other value shows the server message m
                        // instead.
                        if (wxData.s == 1) {
                            // Saved before payment starts so that purchaseSuccess can forward it
                            // when the success event arrives later.
                            orderId = wxData.data.orderId;
                            // PaymentUtil takes the order as CreateOrderResponse: the WeChat fields are carried over.
                            CreateOrderResponse order = new CreateOrderResponse();
                            order.data.appId = wxData.data.appid;
                            order.data.partnerId = wxData.data.partnerId;
                            order.data.prepayId = wxData.data.prepay_id;
                            order.data.packages = wxData.data.packageX;
                            order.data.nonceStr = wxData.data.nonce_str;
                            order.data.timestamp = wxData.data.timestamp;
                            order.data.sign = wxData.data.sign;
                            paymentUtil.wechatPay(order, PurchaseActivity.this);
                        } else {
                            ToastUtil.show(PurchaseActivity.this, wxData.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request or parsing error ends here with a generic failure toast; the
                        // option is still re-enabled by the timed handler message.
                        ToastUtil.show(PurchaseActivity.this, "支付失败");
                    }
                });
            } else if (paymentType == ALIPAY) {//支付宝下单支付
                yiJianApi.createAlipayOrder("alipay", goodsId).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io()).subscribe(new Action1<AlipayInfo>() {
                    @Override
                    public void call(AlipayInfo alipayInfo) {
                        if (alipayInfo.s == 1) {
                            orderId = alipayInfo.data.orderId;
                            CreateOrderResponse order = new CreateOrderResponse();
                            // Alipay needs only the parameter string prepared by the server.
                            order.data.alipayParamStr = alipayInfo.data.result;
                            paymentUtil.alipay(PurchaseActivity.this, order);
                        } else {
                            ToastUtil.show(PurchaseActivity.this, alipayInfo.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show(PurchaseActivity.this, "支付失败");
                    }
                });
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left_click_area:
                finish();
                break;
            case R.id.ll_wechat:
                AnalyzeUtils.trackEvent("付款详情页", "点击微信付款", "点击微信付款");
                // When WeChat is unavailable, no order is created and the option stays clickable.
                if (paymentUtil.checkWechatEnable()) {
                    createOrder(WECHAT, goodsInfoData.goodsId);
                    // Blocks repeated taps; message 1, sent after 2000 ms, re-enables the option
                    // whatever the order outcome.
                    ll_wechat.setClickable(false);
                    handler.sendEmptyMessageDelayed(1, 2000);
                }
                break;
            case R.id.ll_alipay:
                AnalyzeUtils.trackEvent("付款详情页", "点击支付宝付款", "点击支付宝付款");
                // Unlike WeChat, Alipay has no availability check before the order is created.
                createOrder(ALIPAY, goodsInfoData.goodsId);
                ll_alipay.setClickable(false);
                handler.sendEmptyMessageDelayed(2, 2000);
                break;
        }
    }

    /**
     * Holds the activity only through a WeakReference, so the pending delayed messages do not
     * reference it directly.
     */
    private static class PurchaseHandler extends Handler {
        private WeakReference<PurchaseActivity> activityRef;
        private PurchaseActivity activity;

        PurchaseHandler(PurchaseActivity activity) {
            activityRef = new WeakReference<PurchaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is looked up from the reference on the first message and then kept; if
            // the lookup yields null, the message is ignored.
            if (null == activity) {
                activity = activityRef.get();
            }
            if (null != activity) {
                switch (msg.what) {
                    case 0:
                        activity.purchaseSuccess();
                        break;
                    case 1:
                        activity.ll_wechat.setClickable(true);
                        break;
                    case 2:
                        activity.ll_alipay.setClickable(true);
                        break;
                }
            }
        }
    }

    /**
     * 支付成功
     */
    private void purchaseSuccess() {
        // This screen is not finished here; it closes when the "ORDER_FINISH" event arrives.
        Intent intent = new Intent(this, PurchaseSuccessActivity.class);
        intent.putExtra("GOODS_DATA_BEAN", goodsInfoData);
        intent.putExtra("ORDER_ID", orderId);
        startActivity(intent);

    }


    /**
     * 接收到其他页面发来的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Events are plain strings delivered on the main thread; any string not matched below is
        // ignored.
        if (event.equals("ORDER_FINISH")) {
            finish();
        } else if (event.equals("WECHAT_PAY_SUCCESS") || event.equals("ALIPAY_SUCCESS")) {
            // A success waits 1000 ms through handler message 0 before the success screen opens.
            handler.sendEmptyMessageDelayed(0, 1000);
        } else if (event.equals("WECHAT_PAY_FAILED") || event.equals("ALIPAY_FAILED")) {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取省市数据并缓存到本地
     */
    private void getProvincesAndCities() {
        final YiJianApi api = ApiService.getApi();
        // The request is sent with an empty argument, and the result's toString is stored as is.
        api.getAddressList("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        spUtil.putString("SigAdds", o.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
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
        //注销事件广播
        EventBus.getDefault().unregister(this);
    }
}
