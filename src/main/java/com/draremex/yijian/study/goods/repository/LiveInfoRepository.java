/*
 * Lazily created singleton that routes goods detail and live syllabus requests to one remote data
 * source. Each asynchronous method wraps the caller's callback in a relay that passes results
 * straight through. The syllabus arrives as a list of group modules plus live and video children
 * held in sparse arrays. getChildLiveDataList returns the live children map held by the remote
 * source rather than making a request.
 */
package com.draremex.yijian.study.goods.repository;

import android.content.Context;
import android.util.SparseArray;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.goods.repository.dataSource.LiveInfoDataSource;
import com.draremex.yijian.study.goods.repository.dataSource.impl.LiveInfoRemoteDataSource;

import java.util.ArrayList;

public class LiveInfoRepository implements LiveInfoDataSource {
    private static LiveInfoRepository mInstance;
    private LiveInfoRemoteDataSource remoteDataSource;

    private LiveInfoRepository(Context context) {
        remoteDataSource = LiveInfoRemoteDataSource.getInstance(context);
    }

    /**
     * The context is used only when the instance is first created; later calls return the existing
     * instance and ignore their context.
     */
    public static LiveInfoRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LiveInfoRepository(context);
        }
        return mInstance;
    }

    @Override
    public void getGoodsDetail(long goodsId,String skuCode,final GetGoodsDetailCallback callback) {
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
        return remoteDataSource.getGoodsInfoData();
    }

    @Override
    public void getLiveSyllabus(long skuCode,final GetLiveSyllabusCallback callback) {
        // Here the sku code is a long, unlike the String sku code taken by getGoodsDetail.
        remoteDataSource.getLiveSyllabus(skuCode, new GetLiveSyllabusCallback() {
            @Override
            public void onGetLiveSyllabus(ArrayList<GoodsModuleVo> groupDataList, SparseArray<ArrayList<LiveVo>> childLiveDataList, SparseArray<ArrayList<VideoVo>> childVideoDataList) {
                // The group list and both child maps are forwarded exactly as the remote source
                // delivers them.
                callback.onGetLiveSyllabus(groupDataList,childLiveDataList,childVideoDataList);
            }

            @Override
            public void onGetLiveSyllabusFailed(String msg) {
                callback.onGetLiveSyllabusFailed(msg);
            }
        });
    }

    @Override
    public void getLiveSyllabusChild(int childPosition, GetLiveSyllabusChildCallback callback) {
        // On success only the child position comes back, not data; the live children map itself is
        // read through getChildLiveDataList.
        remoteDataSource.getLiveSyllabusChild(childPosition, new GetLiveSyllabusChildCallback() {
            @Override
            public void onGetLiveSyllabusChild(int childPosition) {
                callback.onGetLiveSyllabusChild(childPosition);
            }

            @Override
            public void onGetLiveSyllabusChildFailed() {
                callback.onGetLiveSyllabusChildFailed();
            }
        });
    }

    @Override
    public SparseArray<ArrayList<LiveVo>> getChildLiveDataList() {
        return remoteDataSource.getChildLiveDataList();
    }
}
