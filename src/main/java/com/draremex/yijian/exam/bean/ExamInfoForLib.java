package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * The questions of a practice (chapter section, error book, favourites, intelligent practice) as
 * the server sends them, with the user's unfinished record of them when there is one.
 */
public class ExamInfoForLib extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public ArrayList<ExamWrapForLib> examVos;
        /** The answers saved when the practice was left unfinished, or null. */
        public ExamRecordVo examRecordVo;
    }
}
