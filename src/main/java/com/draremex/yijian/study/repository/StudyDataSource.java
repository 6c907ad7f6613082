/*
 * Declares the study-screen data contract that StudyPresenter relies on: banner ads, a live course
 * looked up by id, today's live list, a paged goods list, and the live videos of one goods. Each
 * request method pairs with a callback interface that has one success method carrying the parsed
 * data and one failure method. Only OnGetLiveByIdCallback's failure carries a message;
 * StudyPresenter implements that callback itself and shows the message as a toast.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;

import java.util.ArrayList;

public interface StudyDataSource {

    /**
     * 获取题库首页banner的数据
     * @param page
     * @param type
     * @param callback
     */
    void getBannerData(int page, int type, String goodsId, OnGetBannerDataCallback callback);
    interface OnGetBannerDataCallback {
        void onGetBannerData(ArrayList<Advo> data);
        void onGetBannerDataFailed();
    }



    /**
     * 通过liveId 获取直播信息房间号等
     * @param itemId
     * @param callback
     */
    void getLiveById(int itemId, OnGetLiveByIdCallback callback);
    /**
     * StudyPresenter is the implementer; on success it opens the live screen, and in both cases it
     * closes its loading dialog.
     */
    interface OnGetLiveByIdCallback {
        void onGetLiveById(LiveCourse course);
        void onGetLiveByIdFailed(String msg);
    }


    /**
     * 获取直播
     * @param pageNum
     * @param callback
     */
    void getTodayLive(int pageNum, OnGetToadyLiveCallback callback);
    interface OnGetToadyLiveCallback {
        void onGetToadyLive(ArrayList<LiveCourse> data);
        void onGetToadyLiveFailed();
    }

    /**
     * 网络获取商品列表:
     * @param pageNum
     * @param subjectId
     * @param pageSize
     * @param callback
     */
    void getGoodsList(int categoryId, int pageNum, String subjectId, String pageSize, String key, OnGetGoodsListCallback callback);
    /**
     * pageSize and subjectId are passed as strings, while categoryId and pageNum are ints.
     */
    interface OnGetGoodsListCallback {
        void onGetGoodsList(ArrayList<Goods4SaleVo> data);
        void onGetFaild();
    }


    /**
     * 根据goodsId获取直播视频列表
     */
    void getGoodsVideoList(int goodsId, OnGetGoodsVideoListCallback callback);

    /**
     * StudyPresenter.getLiveCause uses this list to find a live that can be replayed for its
     * recommendation.
     */
    interface OnGetGoodsVideoListCallback{
        void onGetGoodsList(ArrayList<LiveVo> data);
        void onGetFaild();
    }

}
