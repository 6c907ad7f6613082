/*
 * Declares the view and presenter pair for the payment screen. The presenter holds the goods and
 * new-customer flag, prepares the payment helper, may prefetch region data, and creates an order
 * paid through the chosen channel. The view shows toasts and a loading dialog.
 */
package com.draremex.yijian.study.goods.contract;

import android.content.Context;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.activity.StudyPayActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseView;

/**
 * desc: 购买契约
 */
public interface PurchaseContract {

    interface View extends BaseView {

        void showToast(String msg);

        void showNoNetworkToast();

        void showLoadingDialog();

        void hideLoadingDialog();
    }

    interface Presenter extends BasePresenter {

        void setGoodsInfo(Goods4SaleVo info);

        void setIsNewCustom(boolean isNewCustom);

        void generatePaymentUtil(Context context);

        void getProvincesAndCities(Context context);

        /**
         * payType selects the payment channel, the activity is used by the payment call, and
         * couponCode travels with the order request.
         */
        void createOrder(Context context, StudyPayActivity activity, String payType, String couponCode);

        Goods4SaleVo getGoodsInfo();

        boolean getIsNewCustom();

        /**
         * Returns the id of the last order created, zero before any.
         */
        int getOrderId();
    }

}
