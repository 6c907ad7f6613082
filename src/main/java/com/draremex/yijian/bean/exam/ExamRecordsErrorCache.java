/*
 * Holds one user's cached error-question JSON together with a type; ExamType gives the values,
 * CHAPTER 0 or PAPER 1, and the constructor takes userId, json, type.
 */
package com.draremex.yijian.bean.exam;

public class ExamRecordsErrorCache {
    public int userId;
    public int type;
    public String json;

    public ExamRecordsErrorCache() {
    }

    public ExamRecordsErrorCache(int userId, String json, int type) {
        this.userId = userId;
        this.json = json;
        this.type = type;
    }

    public static class ExamType {
        public static final int CHAPTER = 0;//章节
        public static final int PAPER = 1;//试卷
    }
}
