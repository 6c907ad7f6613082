/*
 * Declares callbacks for a module screen with live, video and exam modules and their child lists.
 * Each data callback carries an int type, and each has its own failure callback besides the shared
 * netError.
 */
package com.draremex.yijian.study.contract;

import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;

import java.util.ArrayList;

/**
 * Unlike MyCourseView and the contract views, this interface does not extend BaseView.
 */
public interface MyModuleView {

    //获取直播模块数据
    void refreshLiveModuleData(ArrayList<GoodsModuleVo> data,int type);

    //直播模块数据请求错误
    void refreshLiveModuleFaile();

    //刷新视频模块数据
    void refreshVideoModuleData(ArrayList<GoodsModuleVo> data,int type);

    //视频模块数据请求错误
    void refreshVideoModuleFaile();


    //刷新真题模块数据
    void refreshExamModuleData(ArrayList<GoodsModuleDetailVo> data, int type);

    //真题模块数据请求错误
    void refreshExamModuleDataFaile();



    //刷新模块子项数据列表
    void refreshModuleChildData(ArrayList<LiveVo> livesData,int type);

    //刷新模块子项数据列表失败
    void refreshModuleChildDataFaile();


    //刷新模块视频子项数据列表
    void refreshModuleVideoChildData(ArrayList<VideoVo> videoVos,int lastKnowledgeId,int type);

    // 刷新模块视频移动到最后一项的数据失败
    void refreshModuleVideoChildDataFaile();

    void netError();



}
