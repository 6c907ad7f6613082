/*
 * Reads the cached login user and sends after-purchase requests to the remote API.
 * addDeliveryAddress posts a new address. On success it replaces the cached user's delivery
 * addresses with that one address and saves the user back through SpUtil. submitOrderWay sends an
 * order's way and amounts and ignores the result. Requests run on an io thread, and their results
 * are handled on the Android main thread.
 */
package com.draremex.yijian.study.goods.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.repository.dataSource.PurchaseSuccessDataSource;
import com.draremex.yijian.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PurchaseSuccessRemoteDataSource implements PurchaseSuccessDataSource {
    private static PurchaseSuccessRemoteDataSource mInstance;

    private PurchaseSuccessRemoteDataSource(Context context) {
    }

    public static PurchaseSuccessRemoteDataSource getInstance(Context context){
        if (mInstance == null){
            mInstance = new PurchaseSuccessRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public LoginResponse.DataBean getLoginData(Context applicationContext) {
        // Returns the user kept in SpUtil, which addDeliveryAddress also rewrites.
        return SpUtil.getInstance(applicationContext).getUser();
    }

    @Override
    public void addDeliveryAddress(final Context applicationContext, final String name, final String mobile, final int province, final String province1, final int city, final String city1, final String s, final AddDeliveryAddressCallback callback) {
        // Only the ids and the address text go to the server; the province and city names are kept
        // for the local copy.
        ApiService.createApiService3().addDeliveryAddr(name, mobile, province, city, s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        // The callback runs and the local cache below is updated only when s is 1.
                        if (baseInfo.s != 1) {
                            return;
                        }
                        // The callback runs before the cache is written, so code inside it still
                        // reads the old address list.
                        callback.onAddDeliveryAddress();

                        LoginResponse.DataBean.AddressInfo addressInfo = new LoginResponse.DataBean.AddressInfo();
                        // A one-item list replaces the user's whole delivery address list rather
                        // than adding to it.
                        List<LoginResponse.DataBean.AddressInfo> deliveryAddr = new ArrayList<>();
                        addressInfo.name = name;
                        addressInfo.mobile = mobile;
                        addressInfo.provinceId = province;
                        addressInfo.cityId = city;
                        addressInfo.addr = s;
                        addressInfo.province = province1;
                        addressInfo.city = city1;
                        deliveryAddr.add(addressInfo);

                        SpUtil spUtil = SpUtil.getInstance(applicationContext);
                        LoginResponse.DataBean user = spUtil.getUser();
                        // With no cached user the new list is dropped and setPersonInfo receives
                        // null.
                        if (user != null) {
                            user.deliveryAddr = deliveryAddr;
                        }

                        try {
                            // Saved under the stored uid as text; a JSONException is only logged.
                            spUtil.setPersonInfo(String.valueOf(spUtil.getUid()), user);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed request neither calls back nor changes the cache.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void submitOrderWay(String adds, String payType, int payPrice, int payment, String orderCode, int courseOrGoods) {
        // The last int is sent as its decimal text, so 1 becomes "1"; both the result and any
        // error are ignored.
        ApiService.createApiService3().submitOrderWay(adds, payType, payPrice, payment, orderCode,
                String.valueOf(courseOrGoods))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo result) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
