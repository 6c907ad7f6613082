/*
 * Holds a tree of category directions and their subjects: data lists direction entries, and each
 * entry lists its subjects. All three levels are Serializable, so a whole tree can go through Java
 * serialization.
 */
package com.draremex.yijian.select.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDirectionsResponse extends BaseInfo implements Serializable{
    public ArrayList<DataBean> data;

    public static class DataBean implements Serializable{
        public int categoryId;       //分类Id
        public int directionId;      //方向Id
        public String directionName; //方向名称
        /**
         * Stays null unless filled in, as in the hand-built beans from
         * SelectCategoryPresenter.initCategoryList.
         */
        public ArrayList<SubjectListBean> subjectList;

        public static class SubjectListBean implements Serializable{
            public int subjectId;       //科目Id
            public String subjectName;  //科目名称，如经济法基础
            public String subjectShortName;//科目简称，如经济法
            public int moduleCount;     //模块个数
            public int goodscatalogId;  //商品目录Id
            public int sequence;        //科目排序
        }
    }
}
