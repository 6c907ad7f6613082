/*
 * Process-wide entry point for goods detail data that hands every call to a single remote data
 * source. getInstance builds the instance lazily on its first call, so only that first context
 * reaches the remote source and later contexts are ignored.
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.repository.dataSource.GoodsInfoDataSource;
import com.draremex.yijian.study.goods.repository.dataSource.impl.GoodsInfoRemoteDataSource;

public class GoodsInfoRepository implements GoodsInfoDataSource {
    private static GoodsInfoRepository mInstance;
    private GoodsInfoRemoteDataSource remoteDataSource;

    private GoodsInfoRepository(Context context) {
        remoteDataSource = GoodsInfoRemoteDataSource.getInstance(context);
    }

    public static GoodsInfoRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoodsInfoRepository(context);
        }
        return mInstance;
    }

    @Override
    public void getGoodsDetail(long goodsId,String skuCode,final GetGoodsDetailCallback callback) {
        // Wraps the caller's callback and relays success and failure unchanged, so callers see
        // exactly what the remote source reports.
        remoteDataSource.getGoodsDetail(goodsId,skuCode, new GetGoodsDetailCallback() {
            @Override
            public void onGetGoodsDetail(GoodsInfo goodsInfo) {
                callback.onGetGoodsDetail(goodsInfo);
            }

            @Override
            public void onGetGoodsDetailFailed(String msg) {
                callback.onGetGoodsDetailFailed(msg);
            }
        });
    }

    @Override
    public Goods4SaleVo getGoodsInfoData() {
        // Returns whatever the remote source holds at call time; no request is made here.
        return remoteDataSource.getGoodsInfoData();
    }
}
