/*
 * Fetches the user's integral total over the network with RxJava. The request runs on the io
 * scheduler and the result is delivered on the Android main thread. The singleton's constructor
 * keeps nothing from the context.
 */
package com.draremex.yijian.integral.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.integral.repository.dataSource.IntegralStasticsDataSourceRemote;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @描述 展示积分统计的页面的远程数据的存储和获取
 */

public class IntegralStasticsRemoteDataSource implements IntegralStasticsDataSourceRemote {

    private static IntegralStasticsRemoteDataSource mInstance;


    /**
     * 获取单例
     */
    public static IntegralStasticsRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IntegralStasticsRemoteDataSource(context);
        }
        return mInstance;
    }

    /**
     * 构造函数
     */
    private IntegralStasticsRemoteDataSource(Context context) {

    }

    @Override
    public void getIntegralDataForServer(int uid, final IntegralDataCallback callback) {
        // Each call builds a new service object and subscribes once; the returned subscription is
        // not kept.
        ApiService.createNewApiService3().getIntegralRecord(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IntegralInfo>() {
                    @Override
                    public void call(IntegralInfo integralInfo) {

                        // Delivers the body as received, even when its s field is not 1; checking
                        // it is left to the presenter.
                        callback.onIntegralDataSuccess(integralInfo);

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Any error the observable emits is reduced to onIntegralDataFail, and the
                        // throwable itself is discarded.
                        callback.onIntegralDataFail();
                    }
                });

    }
}
