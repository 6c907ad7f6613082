/*
 * Holds a list of course modules, each with its LiveCourse lessons and LiveTeacher list;
 * DataEntity is a non-static inner class, so each one keeps a reference to its LiveModules.
 */
package com.draremex.yijian.bean.goods;

import com.draremex.yijian.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveModules extends BaseInfo {

    public ArrayList<DataEntity> data;

    public class DataEntity implements Serializable {
        public long id;
        public String subjectName;
        public String goodsCatalogName;
        public int type;
        public int classNum;
        public long subjectId;
        public String subjectShortName;

        public ArrayList<LiveCourse> liveList;

        public ArrayList<LiveTeacher> teachers;
    }
}
