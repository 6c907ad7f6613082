/*
 * Contract for the purchase step: reading a cached province and city list, refreshing that cache,
 * and creating an order whose success result carries payment parameters for the chosen way.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import android.content.Context;

import com.draremex.yijian.other.bean.CreateOrderResponse;

public interface PurchaseDataSource {
    String getSpProvincesAndCities(Context applicationContext);

    void getProvincesAndCities(Context applicationContext);

    void createOrder(String wayCode, int goodsId, String channel, String ratePrice, CreateOrderCallback callback);

    interface CreateOrderCallback{
        void onCreateOrder(String way, CreateOrderResponse createOrderResponse);
        void onCreateOrderFailed(String errMsg);
    }
}
