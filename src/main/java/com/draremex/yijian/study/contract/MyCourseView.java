/*
 * Declares view callbacks for a course list: the course entries themselves, or a failed load or
 * network error.
 */
package com.draremex.yijian.study.contract;

import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.uibase.BaseView;

import java.util.ArrayList;

public interface MyCourseView extends BaseView{

    void refreshMyCourseData(ArrayList<LiveGoods.DataEntity> data);

    void refreshMyCourseFail();
    void netError();
}
