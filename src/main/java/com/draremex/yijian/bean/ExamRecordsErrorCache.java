/*
 * Holds one user's wrong-answer upload as a JSON string, tagged with an ExamType constant: chapter
 * 0 or paper 1.
 */
package com.draremex.yijian.bean;

public class ExamRecordsErrorCache {

    public ExamRecordsErrorCache(){}

    public ExamRecordsErrorCache(int userId,String json,int type){
        this.userId = userId;
        this.json = json;
        this.type = type;
    }

    public int userId;

    public String json;

    public int type; // 错题类型，取值见 ExamType

    public static class ExamType {
        public  static final int CHAPTER = 0; // 上传章节的错题
        public  static final int PAPER = 1; // 上传试卷的错题
    }
}
