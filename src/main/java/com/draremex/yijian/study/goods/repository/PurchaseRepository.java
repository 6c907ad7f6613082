/*
 * Singleton front for the purchase step: it reads and fetches province and city data and creates
 * orders. All of this goes to one remote data source, built from the first context passed to
 * getInstance.
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;

import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseDataSource;
import com.draremex.yijian.study.goods.repository.dataSource.impl.PurchaseRemoteDataSource;

public class PurchaseRepository implements PurchaseDataSource {
    private static PurchaseRepository mInstance;
    private PurchaseRemoteDataSource remoteDataSource;

    private PurchaseRepository(Context context) {
        remoteDataSource = PurchaseRemoteDataSource.getInstance(context);
    }

    public static PurchaseRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PurchaseRepository(context);
        }
        return mInstance;
    }

    @Override
    public String getSpProvincesAndCities(Context context) {
        // Returns its value synchronously, unlike getProvincesAndCities, which returns nothing to
        // the caller.
        return remoteDataSource.getSpProvincesAndCities(context);
    }

    @Override
    public void getProvincesAndCities(Context context) {
        remoteDataSource.getProvincesAndCities(context);
    }

    @Override
    public void createOrder(String goodsId,int num,String deliveryAddressId,String coupon, final CreateOrderCallback callback) {
        // On success the order number arrives alongside the full response object; a failure
        // carries only a message string.
        remoteDataSource.createOrder(goodsId, num, deliveryAddressId, coupon,new CreateOrderCallback() {
            @Override
            public void onCreateOrder(String orderNo, CreateOrderResponse response) {
                callback.onCreateOrder(orderNo,response);
            }

            @Override
            public void onCreateOrderFailed(String msg) {
                callback.onCreateOrderFailed(msg);
            }
        });
    }
}
