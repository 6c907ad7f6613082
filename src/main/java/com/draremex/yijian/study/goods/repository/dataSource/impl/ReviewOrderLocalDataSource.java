/*
 * Reads the delivery addresses of the user cached in SpUtil afresh on every call, with no state
 * kept in the shared instance.
 */
package com.draremex.yijian.study.goods.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.study.goods.repository.dataSource.ReviewOrderDataSource;
import com.draremex.yijian.utils.SpUtil;

import java.util.List;

public class ReviewOrderLocalDataSource implements ReviewOrderDataSource {
    private static ReviewOrderLocalDataSource mInstance;

    private ReviewOrderLocalDataSource(Context context) {

    }

    /**
     * Returns the one shared instance, built on first call.
     */
    public static ReviewOrderLocalDataSource getInstance(Context context){
        if (mInstance == null){
            mInstance = new ReviewOrderLocalDataSource(context);
        }
        return mInstance;
    }

    @Override
    public List<LoginResponse.DataBean.AddressInfo> getAddressList(Context applicationContext) {
        SpUtil spUtil = SpUtil.getInstance(applicationContext);

        LoginResponse.DataBean dataBean = spUtil.getUser();
        // Null when no user is cached; otherwise the list object held by that user is returned as
        // is.
        List<LoginResponse.DataBean.AddressInfo> deliveryAddrs = dataBean != null ? dataBean.deliveryAddr : null;
        return deliveryAddrs;
    }
}
