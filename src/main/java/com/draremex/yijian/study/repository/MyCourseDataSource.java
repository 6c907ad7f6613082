/*
 * Declares the my-course data contract: the user's course list, the module tree of one goods, a
 * module's detail by goods, module and subject, and the exam modules of one goods. Each request
 * answers through a paired callback with one data method and one failure method, and the failure
 * methods take no arguments, so no error reason reaches the caller.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.study.goods.bean.GoodsDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;

import java.util.ArrayList;

public interface MyCourseDataSource {
    /**
     * 获取我的课程列表
     * @param courseType 课程类型
     * @param callback 回调
     *
     */
    void getMyCourse(int courseType, OnMyCourseCallback callback);

    interface OnMyCourseCallback {
        void onGetData(ArrayList<LiveGoods.DataEntity> list);
        void onGetFail();
    }

    /**
     * 我的课程点击我的课程
     * @param goodsId 商品id
     * @param callback 回调
     * */
    void getMyModule(int goodsId, OnMyModuleCallback callback);
    interface OnMyModuleCallback{
        void onGetData(GoodsDetailVo titles);
        void onGetFaild();
    }
    /**
    *我的课程点击子项模块
     * */
    void getMyModuleChild(int goodsId, int moduleId, int subjectId, OnMyModuleChildCallback callback);
    /**
     * Receives the detail of one module chosen inside a course.
     */
    interface OnMyModuleChildCallback{
        void onGetData(GoodsModuleDetailVo moduleDetailVo);
        void onGetFaild();
    }

    /**
     * 获取商品模块
     * @param goodsId
     */

    void getExamModule(int goodsId, OnExamModuleCallback onExamModuleCallback);
    /**
     * Receives the full list of a goods' exam modules in one call.
     */
    interface OnExamModuleCallback{
        void onGetData(ArrayList<GoodsModuleDetailVo> goodsModulesList);
        void onGetFaild();
    }

}
