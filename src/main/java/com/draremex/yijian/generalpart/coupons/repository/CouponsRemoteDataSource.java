/*
 * Fetches the coupon list from the remote API and reports the outcome through the
 * CouponsDataSource callback. One lazily created instance is handed out by getInstance.
 * getCouponsList subscribes on an RxJava io thread and observes on the Android main thread, so
 * callback methods run on the UI thread.
 */
package com.draremex.yijian.generalpart.coupons.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.coupons.bean.GetCouponsResponse;
import com.draremex.yijian.generalpart.coupons.repository.datasource.CouponsDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponsRemoteDataSource implements CouponsDataSource {
    private static CouponsRemoteDataSource mInstance;

    private CouponsRemoteDataSource(Context context) {
    }


    /**
     * 传入上下文返回单例对象
     */
    public static CouponsRemoteDataSource getInstance(Context context) {
        // Created on the first call; later calls return that same instance whatever context they
        // pass.
        if (mInstance == null) {
            mInstance = new CouponsRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void getCouponsList(OnGetCouponsCallback callback) {
        ApiService.createNewApiService3().getCouponsList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // Success needs a non-null response, non-null data and s equal to 1; any other
                    // response, or a thrown error, ends in onGetCouponsListFailed.
                    if (response != null && response.data != null && response.s == 1) {
                        callback.onGetCouponsList(response.data);
                    } else {
                        callback.onGetCouponsListFailed();
                    }

                }, throwable -> {
                    callback.onGetCouponsListFailed();
                });
    }
}
