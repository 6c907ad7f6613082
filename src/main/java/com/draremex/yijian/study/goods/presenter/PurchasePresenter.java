/*
 * Creates payment orders for one goods. The screen first supplies the goods and new-customer flag,
 * obtains the shared PaymentUtil, and may prefetch provinces and cities. createOrder checks
 * connectivity and, for WeChat, that the client is installed. It then asks the repository for an
 * order, hands the response to the WeChat or Alipay payer, and records the order id for
 * getOrderId.
 */
package com.draremex.yijian.study.goods.presenter;

import android.content.Context;

import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.study.goods.activity.StudyPayActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.contract.PurchaseContract;
import com.draremex.yijian.study.goods.repository.PurchaseRepository;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseDataSource;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.PaymentUtil;
import com.draremex.yijian.utils.StringUtils;

/**
 * desc: 购买 Presenter
 */
public class PurchasePresenter implements PurchaseContract.Presenter {

    private PurchaseContract.View mView;
    private PurchaseRepository mRepository;
    private Goods4SaleVo mGoodsInfo;
    private boolean mIsNewCustom;
    /**
     * Zero until an order is created; overwritten on each successful createOrder.
     */
    private int mOrderId;

    /**
     * Set by generatePaymentUtil, which must run before createOrder; createOrder uses it for the
     * WeChat check and for both payment calls.
     */
    private PaymentUtil mPaymentUtil;

    public PurchasePresenter(PurchaseContract.View view, PurchaseRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void setGoodsInfo(Goods4SaleVo info) {
        mGoodsInfo = info;
    }

    @Override
    public void setIsNewCustom(boolean isNewCustom) {
        mIsNewCustom = isNewCustom;
    }

    @Override
    public void generatePaymentUtil(Context context) {
        mPaymentUtil = PaymentUtil.getInstance(context);
    }

    @Override
    public void getProvincesAndCities(final Context context) {
        // Fetches the region list only when the repository's stored copy is empty by
        // StringUtils.isEmpty, so later calls reuse it.
        if (StringUtils.isEmpty(mRepository.getSpProvincesAndCities(context))) {
            mRepository.getProvincesAndCities(context);
        }
    }

    @Override
    public void createOrder(final Context context, final StudyPayActivity activity, final String payType, String couponCode) {
        // Offline, only a toast appears and no dialog is shown.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) {
                mView.showNoNetworkToast();
            }
            return;
        }

        mView.showLoadingDialog();

        // The literal "weixin" selects WeChat; if the client check fails, the dialog is hidden and
        // no order is requested.
        if (payType.equals("weixin")) {
            // 检测是否安装微信客户端
            if (!mPaymentUtil.checkWechatEnable()) {
                mView.hideLoadingDialog();
                return;
            }
        }

        // New customers send custom type "4", others an empty string; mGoodsInfo must already be
        // set by setGoodsInfo.
        String customType = mIsNewCustom ? "4" : "";
        mRepository.createOrder(payType, mGoodsInfo.goodsId, customType, couponCode, new PurchaseDataSource.CreateOrderCallback() {
            @Override
            public void onCreateOrder(String payType, CreateOrderResponse orderResponse) {
                // The callback's own payType picks the channel. WeChat needs the view itself to be
                // a StudyPayActivity, while Alipay uses the activity argument; any other type
                // records the order id but starts no payment.
                mOrderId = orderResponse.data.orderId;
                if (payType.equals("weixin")) {
                    mPaymentUtil.wechatPay(orderResponse, (StudyPayActivity) mView);
                } else if (payType.equals("alipay")) {
                    mPaymentUtil.alipay(activity, orderResponse);
                }
            }

            @Override
            public void onCreateOrderFailed(String msg) {
                // On failure the repository's message is shown and the dialog closed.
                if (mView != null) {
                    mView.showToast(msg);
                    mView.hideLoadingDialog();
                }
            }
        });
    }

    @Override
    public Goods4SaleVo getGoodsInfo() {
        return mGoodsInfo;
    }

    @Override
    public boolean getIsNewCustom() {
        return mIsNewCustom;
    }

    @Override
    public int getOrderId() {
        return mOrderId;
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

}
