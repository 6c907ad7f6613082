/*
 * Declares the coupon-list fetch and the callback that receives either the coupon entries or a
 * bare failure signal.
 */
package com.draremex.yijian.generalpart.coupons.repository.datasource;

import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;

import java.util.ArrayList;

public interface CouponsDataSource {

    void getCouponsList(OnGetCouponsCallback callback);

    interface OnGetCouponsCallback {
        void onGetCouponsList(ArrayList<GetCouponsResponse.DataBean> couponsResponse);

        void onGetCouponsListFailed();
    }
}
