/*
 * Declares the callback-based contract for master-teacher data: goods lists, the modules of one
 * goods, and purchased or shared video lists. Each request takes a callback that receives either
 * the parsed result or a failure call without arguments.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;

import java.util.ArrayList;

public interface MasterTeacherDataSource {
   /**
    * MasterTeacherRepository forwards the first int as the request's type argument.
    */
   void getExpeGoods(int sep, int pageNum, String goodsName, ExpeGoodsCallBack expeGoodsCallBack);

    interface ExpeGoodsCallBack {
        void getExpeGoods(CommodityListBean bean);
        void getFaild();
    }

    /**
     * 根据goodsId获取模块列表
     * @param goodsId
     */
    void getGoodsModules(int goodsId, GoodsModulesCallback callback);

    interface GoodsModulesCallback{
        void getGoodsModules(GetGoodsModulesResponse response);
        void getFaild();
    }

    /**
     * 获取查看课程列表
     * @param type
     * @param pageSize
     * @param callback
     */
    void getBuyVideoList(int type, int pageSize, BuyVideoCallback callback);

    interface BuyVideoCallback {
        void getVideoList(ArrayList<ShareOrBuyTomato.DataEntity> list);

        void getFaild();
    }
}
