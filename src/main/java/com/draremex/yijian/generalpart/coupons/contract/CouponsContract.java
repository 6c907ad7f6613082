/*
 * Pairs the coupons screen's view and presenter. The presenter receives the context and launching
 * intent, loads coupons, and reacts to use-now taps and back presses. The view shows lists,
 * loading, failure and no-network states, and returns the chosen coupon to the purchase flow
 * through back2Buy.
 */
package com.draremex.yijian.generalpart.coupons.contract;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface CouponsContract {
    interface View extends BaseView {
        void refreshData(ArrayList<GetCouponsResponse.DataBean> list, int from);
        void hideLoadingView();
        void getCouponsListFailed();
        void doFinish();
        void back2Buy(GetCouponsResponse.DataBean selectedCoupons);
        void showNoNetworkView();

        void cancelUse(ArrayList<GetCouponsResponse.DataBean> couponsList);
        void showLoadingView();
    }

    interface Presenter extends BasePresenter {
        void init(Context context);
        void obtainParam(Intent intent);
        void getCouponsList(Context context, boolean showNoNetworkView);
        void couponsUseNow(Context context, GetCouponsResponse.DataBean dataBean);
        void onBackPressed();
    }


}
