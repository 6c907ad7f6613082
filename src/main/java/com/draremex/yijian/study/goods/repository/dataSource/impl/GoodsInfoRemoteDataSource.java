/*
 * Loads goods detail from the remote API and keeps the sale data of the last successful response
 * in one shared instance. getGoodsDetail runs the request on an io thread and calls back on the
 * Android main thread. getGoodsInfoData then returns what that call stored.
 */
package com.draremex.yijian.study.goods.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.repository.dataSource.GoodsInfoDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GoodsInfoRemoteDataSource implements GoodsInfoDataSource {
    private static GoodsInfoRemoteDataSource mInstance;

    /**
     * Null until a getGoodsDetail call succeeds; each later success overwrites it.
     */
    private Goods4SaleVo goodsInfoData;

    private GoodsInfoRemoteDataSource(Context context) {
    }

    /**
     * Lazily builds the one shared instance on first call and returns it on every later call.
     */
    public static GoodsInfoRemoteDataSource getInstance(Context context){
        if (mInstance == null){
            mInstance = new GoodsInfoRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void getGoodsDetail(long goodsId, String goodsType, final GetGoodsDetailCallback callback) {
        ApiService.createNewApiService3().getGoodsDetail(goodsId, goodsType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GoodsInfo>() {
                    @Override
                    public void call(GoodsInfo goodsInfo) {
                        // Stored before the callback runs, so getGoodsInfoData already returns the
                        // new data inside onGetGoodsDetail.
                        goodsInfoData = goodsInfo.data;

                        callback.onGetGoodsDetail(goodsInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request leaves the previously stored data in place.
                        callback.onGetGoodsDetailFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public Goods4SaleVo getGoodsInfoData() {
        return goodsInfoData;
    }
}
