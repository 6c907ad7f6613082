/*
 * Singleton that passes purchase-completion work to one remote data source: reading login data,
 * adding a delivery address and reporting how an order was paid. Only the address addition is
 * asynchronous. The other two calls return at once, and submitOrderWay gives the caller no result.
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseSuccessDataSource;
import com.draremex.yijian.study.goods.repository.dataSource.impl.PurchaseSuccessRemoteDataSource;

public class PurchaseSuccessRepository implements PurchaseSuccessDataSource {
    private static PurchaseSuccessRepository mInstance;
    private PurchaseSuccessRemoteDataSource remoteDataSource;

    private PurchaseSuccessRepository(Context context) {
        remoteDataSource = PurchaseSuccessRemoteDataSource.getInstance(context);
    }

    public static PurchaseSuccessRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PurchaseSuccessRepository(context);
        }
        return mInstance;
    }

    @Override
    public LoginResponse.DataBean getLoginData(Context context) {
        return remoteDataSource.getLoginData(context);
    }

    @Override
    public void addDeliveryAddress(Context context, String receiverName, String receiverPhone, int provinceId, String provinceValue, int cityId, String cityValue, String addressDetail, final AddDeliveryAddressCallback callback) {
        // Province and city each travel as an id plus a display value. The callback has only a
        // success method, so no failure is reported through it.
        remoteDataSource.addDeliveryAddress(context, receiverName, receiverPhone, provinceId, provinceValue, cityId, cityValue, addressDetail, new AddDeliveryAddressCallback() {
            @Override
            public void onAddDeliveryAddress() {
                callback.onAddDeliveryAddress();
            }
        });
    }

    @Override
    public void submitOrderWay(String orderNo, String account, int payWay,int payStatus, String payType,int payFailReason) {
        // All six payment fields are passed on in the same order, and no outcome is returned to
        // the caller.
        remoteDataSource.submitOrderWay(orderNo, account, payWay,payStatus, payType,payFailReason);
    }
}
