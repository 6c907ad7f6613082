/*
 * Contract for the after-purchase step: reading the stored login data, adding a delivery address
 * with a success callback, and sending an order's chosen way with no callback at all.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;

public interface PurchaseSuccessDataSource {
    LoginResponse.DataBean getLoginData(Context applicationContext);

    void addDeliveryAddress(Context applicationContext, String name, String mobile, int province, String province1, int city, String city1, String s, AddDeliveryAddressCallback callback);

    interface AddDeliveryAddressCallback{
        void onAddDeliveryAddress();
    }

    void submitOrderWay(String adds, String payType, int payPrice, int payment, String s, int invoiceForm);
}
