/*
 * Declares the view and presenter pair for a goods introduction screen. The presenter loads a
 * goods detail and sends a purchase click to payment or login. The view renders the result and
 * switches between loading, content and no-network states.
 */
package com.draremex.yijian.study.goods.contract;

import android.content.Context;

import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

/**
 * desc: 商品介绍契约
 */
public interface GoodsInfoContract {

    interface View extends BaseView {

        void showToast(String msg);

        /**
         * Receives the loaded goods together with the current id, the id and name lists and the
         * new-customer flag held by the presenter.
         */
        void refreshView(boolean showDialog, boolean isNewCustom, Goods4SaleVo info, long goodsId,
                         ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList);

        void goPurchase(Goods4SaleVo info, boolean isNewCustom);

        void goLogin();

        void showLoadingView();

        void showContentView();

        void hideLoadingView();

        void showNoNetworkView();

        void showLoadingDialog();

        void hideLoadingDialog();

        void hideProgressBar();
    }

    interface Presenter extends BasePresenter {

        /**
         * Picks a position from the id list given to setGoodsData, so that call must come first.
         */
        void setGoodsId(int index);

        void setGoodsData(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList, boolean isNewCustom);

        void getGoodsDetail(Context context, boolean showDialog);

        Goods4SaleVo getGoodsInfoData();

        void onPurchaseClick(Context context);
    }

}
