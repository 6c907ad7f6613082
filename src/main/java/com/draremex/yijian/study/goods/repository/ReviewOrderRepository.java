/*
 * Singleton that supplies the review screen's delivery addresses from a local data source rather
 * than the network. The first context given to getInstance creates that local source.
 * getAddressList then takes its own context on each call and returns the list synchronously.
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.study.goods.repository.dataSource.ReviewOrderDataSource;
import com.draremex.yijian.study.goods.repository.dataSource.impl.ReviewOrderLocalDataSource;

import java.util.List;

public class ReviewOrderRepository implements ReviewOrderDataSource{
    private static ReviewOrderRepository mInstance;
    private ReviewOrderLocalDataSource localDataSource;

    private ReviewOrderRepository(Context context) {
        localDataSource = ReviewOrderLocalDataSource.getInstance(context);
    }

    public static ReviewOrderRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ReviewOrderRepository(context);
        }
        return mInstance;
    }

    @Override
    public List<LoginResponse.DataBean.AddressInfo> getAddressList(Context context) {
        return localDataSource.getAddressList(context);
    }
}
