/*
 * Declares the view and presenter pair for the purchase-success screen. The presenter chooses
 * between the address views and the follow-up buttons, and ends the screen through orderFinish
 * with a code it picks.
 */
package com.draremex.yijian.study.goods.contract;

import android.content.Context;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseView;

/**
 * desc: 购买成功契约
 */
public interface PurchaseSuccessContract {

    interface View extends BaseView {

        void showHasAddressView();

        void showNoAddressView();

        void showMyCourseBtn();

        void showCheckDetailBtn();

        /**
         * notify is 0 from the back key, and 1 or 2 from the order-list button depending on the
         * goods kind.
         */
        void orderFinish(int notify);
    }

    interface Presenter extends BasePresenter {

        void setGoodsInfo(Goods4SaleVo info);

        void setOrderId(int orderId);

        void getLoginData(Context context);

        void initView();

        Goods4SaleVo getGoodsInfo();

        void onGoOrderListClick();

        void onBackPressed();

    }

}
