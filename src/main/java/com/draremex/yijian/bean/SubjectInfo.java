package com.draremex.yijian.bean;

import java.util.ArrayList;

/**
 * 科目列表: the subjects of a category, as Const.subjectList keeps them.
 */
public class SubjectInfo extends BaseInfo {
    public ArrayList<DataEntity> data;

    public static class DataEntity {
        public int subjectId;
        public String subjectName;
        public int sequence;
    }
}
