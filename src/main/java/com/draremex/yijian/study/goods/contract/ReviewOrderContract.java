/*
 * Declares the view and presenter pair for order confirmation. The presenter holds the goods and
 * new-customer flag and loads the delivery addresses. It routes a purchase click or a
 * missing-address click to the view's navigation and toasts.
 */
package com.draremex.yijian.study.goods.contract;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

/**
 * desc: 订单确认契约
 */
public interface ReviewOrderContract {

    interface View extends BaseView {

        void refreshView(Goods4SaleVo info);

        /**
         * Carries the new-customer flag on to the payment screen.
         */
        void goPurchase(Goods4SaleVo info, boolean isNewCustom);

        void showNoAddressToast();

        void goToManageAddress();

        void goToUpdateAddress();

        /**
         * Receives the delivery addresses, typed as entries of the login response's data.
         */
        void refreshAddressView(List<LoginResponse.DataBean.AddressInfo> deliveryAddressList);
    }

    interface Presenter extends BasePresenter {

        void setGoodsInfo(Goods4SaleVo info);

        void setIsNewCustom(boolean isNewCustom);

        Goods4SaleVo getGoodsInfoData();

        void getAddressList(Context context);

        List<LoginResponse.DataBean.AddressInfo> getDeliveryAddress();

        void onPurchaseClick();

        void onNoAddressClick();
    }

}
