/*
 * Declares the callbacks of a master teacher screen, through which it receives goods modules,
 * title and right button text, video ids, the goods count, failure signals and two video view
 * switches.
 */
package com.draremex.yijian.study.contract;

import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface MasterTeacherContract{
    interface MasterTeacherView extends BaseView{

        void refreshData(ArrayList<GoodsModuleVo> data);

        void dataError();

        void netError();
        //刷新标题
        void refreshTitle(String title);

        //刷新右侧按钮文案
        void refreshRightText(String text);

        void refreshVideoIdData(ArrayList<Integer> videoIds);
        //刷新商品列表长度

        void refreshGoodsSize(int size);

        void refreshVideoIdDataFaild();

        void show17VideoView();

        void show16VideoView();
    }


}
