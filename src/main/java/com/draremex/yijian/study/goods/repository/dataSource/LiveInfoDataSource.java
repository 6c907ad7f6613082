/*
 * Contract for a goods' live course data: detail loading as in the goods info source, plus a
 * two-step syllabus load. getLiveSyllabus fetches the module groups and their child maps.
 * getLiveSyllabusChild then fills one group's children by position, so it needs a prior successful
 * syllabus load.
 */
package com.draremex.yijian.study.goods.repository.dataSource;

import android.util.SparseArray;

import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;

import java.util.ArrayList;

public interface LiveInfoDataSource {
    void getGoodsDetail(long goodsId, String goodsType, GetGoodsDetailCallback callback);

    Goods4SaleVo getGoodsInfoData();

    void getLiveSyllabus(long goodsId, GetLiveSyllabusCallback callback);

    /**
     * groupPosition is an index into the group list handed to onGetLiveSyllabus.
     */
    void getLiveSyllabusChild(int groupPosition, GetLiveSyllabusChildCallback callback);

    SparseArray<ArrayList<LiveVo>> getChildLiveDataList();

    interface GetGoodsDetailCallback{
        void onGetGoodsDetail(GoodsInfo goodsInfo);
        void onGetGoodsDetailFailed(String errMsg);
    }

    interface GetLiveSyllabusCallback{
        void onGetLiveSyllabus(ArrayList<GoodsModuleVo> groupDataList,
                               SparseArray<ArrayList<LiveVo>> childLiveDataList,
                               SparseArray<ArrayList<VideoVo>> childVideoDataList);

        void onGetLiveSyllabusFailed(String errMsg);
    }

    interface GetLiveSyllabusChildCallback{
        /**
         * Reports which group was filled; the new children are then read through
         * getChildLiveDataList.
         */
        void onGetLiveSyllabusChild(int groupPosition);

        void onGetLiveSyllabusChildFailed();
    }
}
