/*
 * Response object that extends BaseInfo with a data list of DataEntity module groups. Each group
 * holds subject fields, teachers, and separate live and video course lists, all as public fields
 * set directly.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveModules extends BaseInfo {

    public ArrayList<DataEntity> data;

    public class DataEntity implements Serializable {

        public long id;
        public long subjectId;
        public String subjectName;
        public String subjectShortName;
        public int classNum;
        public int type;
        public long moduleId;
        public String goodsCatalogName;
        public ArrayList<LiveTeacher> teachers;
        public ArrayList<LiveCourse> liveList;
        public ArrayList<VideoCourse> videoList;

    }

}
