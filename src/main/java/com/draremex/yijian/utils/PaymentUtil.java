/*
 * Process-wide payment helper that starts WeChat or Alipay payments from an order response and
 * turns each SDK result into an EventBus string event. getInstance builds one instance bound to
 * the application context on its first call. wechatPay copies the order fields into a PayReq,
 * registers an app id and sends the request. wechatPayResp maps a response passed to it into a
 * success or failure event. alipay runs PayTask.payV2 on a new thread and posts the result map to
 * PaymentHandler, which posts ALIPAY_SUCCESS or ALIPAY_FAILED.
 */
package com.draremex.yijian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentUtil {

    /**
     * Message code for Alipay results; handleMessage ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 3;

    private Context mContext;
    private static volatile PaymentUtil mInstance;
    private PaymentHandler mHandler;

    private PaymentUtil(Context context) {
        this.mContext = context;
    }

    public static PaymentUtil getInstance(Context context) {
        // Only the application context is kept, so the singleton holds no Activity; once the
        // instance exists, the context given to later calls is not used.
        Context context1 = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (PaymentUtil.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances; volatile makes the built object visible to other
                // threads.
                if (mInstance == null) {
                    mInstance = new PaymentUtil(context1);
                }
            }
        }
        return mInstance;
    }

    //判断微信是否安装
    public boolean checkWechatEnable() {
        boolean toApp = false;
        // Scans every installed package for the WeChat package name; on a miss it also shows a
        // toast before returning false.
        final List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        //判断微信是否安装
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                toApp = true;
                break;
            }
        }
        if (!toApp) {
            ToastUtil.show(mContext, "您还未安装微信");
        }
        return toApp;
    }

    /*****************微信支付******************************/
    public void wechatPay(CreateOrderResponse createOrderResponse, Context context) {
        // data must be non-null; its fields map one to one onto PayReq, with packages going to
        // packageValue and timestamp to timeStamp.
        CreateOrderResponse.CreateOrderVO order = createOrderResponse.data;
        PayReq wechatRequest = new PayReq();
        wechatRequest.appId = order.appId;
        wechatRequest.partnerId = order.partnerId;
        wechatRequest.prepayId = order.prepayId;
        wechatRequest.packageValue = order.packages;
        wechatRequest.nonceStr = order.nonceStr;
        wechatRequest.timeStamp = order.timestamp;
        wechatRequest.sign = order.sign;

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        // 按构建渠道注册对应的微信 AppId
        switch ("JianZao") {
            case "JianZao":
                wxapi.registerApp("YOUR_WECHAT_APP_ID_JIANZAO");
                break;
            case "SiFa":
                wxapi.registerApp("YOUR_WECHAT_APP_ID_SIFA");
                break;
            case "KouDai":
                wxapi.registerApp("YOUR_WECHAT_APP_ID_KOUDAI");
                break;
            case "YaoShi":
                wxapi.registerApp("YOUR_WECHAT_APP_ID_YAOSHI");
                break;
        }
        // The payment outcome is not returned by this call.
        wxapi.sendReq(wechatRequest);
    }

    /************* 支付宝支付 **********************/
    public void alipay(final Activity activity, final CreateOrderResponse alipayInfo) {
        // Created lazily on the calling thread's Looper, so the first alipay call must come from a
        // thread that has one, normally the main thread; handleMessage then runs there.
        if (mHandler == null) {
            mHandler = new PaymentHandler(this);
        }

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Bad input is checked on the worker thread; the thread then ends without sending
                // a message, so neither Alipay event is posted.
                if (alipayInfo == null || alipayInfo.data == null
                        || TextUtils.isEmpty(alipayInfo.data.alipayParamStr)) {
                    return;
                }
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(alipayInfo.data.alipayParamStr, true);

                // The result map travels in obj and is cast back in handleMessage.
                Message msg = Message.obtain();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /******************支付宝微信支付结果处理**********************/
    public void wechatPayResp(BaseResp resp) {
        // 5 为微信支付结果类型
        if (resp.getType() == 5) {
            // errCode 0 means success; any other code posts WECHAT_PAY_FAILED.
            if (resp.errCode == 0) {
                EventBus.getDefault().post("WECHAT_PAY_SUCCESS");
            } else {
                EventBus.getDefault().post("WECHAT_PAY_FAILED");
            }
        }
    }

    /**
     * Static nested class holding only a weak reference, so the handler alone does not keep
     * PaymentUtil alive.
     */
    private static class PaymentHandler extends Handler {
        private WeakReference<PaymentUtil> reference;
        private PaymentUtil paymentUtil;

        PaymentHandler(PaymentUtil paymentUtil) {
            reference = new WeakReference<>(paymentUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is resolved once and then kept in the strong paymentUtil field.
            if (paymentUtil == null) {
                paymentUtil = reference.get();
            }
            if (paymentUtil != null) {
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        // Only the resultStatus string decides the event, so any other status,
                        // including null, posts ALIPAY_FAILED.
                        AliPayResult aliPayResult = new AliPayResult(result);
                        aliPayResult.getResult();
                        String resultStatus = aliPayResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            EventBus.getDefault().post("ALIPAY_SUCCESS");
                        } else {
                            EventBus.getDefault().post("ALIPAY_FAILED");
                        }
                        break;
                }
            }
        }
    }
}
