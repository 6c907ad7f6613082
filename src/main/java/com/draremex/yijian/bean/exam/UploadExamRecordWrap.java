/*
 * Request body for uploading chapter or exam answers; which one depends on the constructor used.
 * Both constructors pass the answer list through removeDuplicate, which collapses records that are
 * equal under UploadExamRecord.equals. recordId, currPageNo and textStatus start as null or 0 and
 * are filled in afterwards through setters.
 */
package com.draremex.yijian.bean.exam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UploadExamRecordWrap {

    // 历史请求的时候需要增加的字段
    private String recordId; // 考试记录Id
    private int currPageNo; // 当前用户做到的页码

    private int categoryId;

    // 章节需要的字段
    private int subjectId; // 科目id
    private int sectionId; // 章Id 一级Id

    /**
     * textStatus 表示试卷的完结状态，0表示没有完全做完，1表示做完
     */
    private int textStatus;

    private int correctCount;
    private List<UploadExamRecord> examRecordSubVos;

    /**
     *  textSourcese 用来表示考试记录来自 0 考试 1 章节
     */
    private int textSourcese;

    private long uid; //用户id,

    // 章节的构造函数  textSourcese = 1
    public UploadExamRecordWrap(int categoryId, int subjectId, int sectionId, int correctCount, int textSourcese, List<UploadExamRecord> examRecordVos, long uid) {
        // sectionId is set only here; the exam constructor leaves it at 0.
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.sectionId = sectionId;
        this.correctCount = correctCount;
        this.textSourcese = textSourcese;
        this.uid = uid;
        this.examRecordSubVos = removeDuplicate(examRecordVos);
    }

    // 考试的构造函数  textSourcese = 0
    public UploadExamRecordWrap(int categoryId, int subjectId, int correctCount, int textSourcese, List<UploadExamRecord> examRecordVos, long uid) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.correctCount = correctCount;
        this.textSourcese = textSourcese;
        this.uid = uid;
        // The caller's list is rewritten as well; see removeDuplicate.
        this.examRecordSubVos = removeDuplicate(examRecordVos);
    }

    /**
     * Copies the list into a HashSet, refills the caller's list from it and returns a separate
     * ArrayList, so both hold the unique records in hash order, not the original order. Example:
     * [r1, r2, r1] leaves two records. A null list throws NullPointerException, and a list that
     * cannot be cleared, such as an unmodifiable one, throws as well.
     */
    private List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return new ArrayList(h);
    }

    /**
     * @return the status
     */
    public int getTextStatus() {
        return textStatus;
    }

    /**
     * @param status the status to set
     */
    public void setTextStatus(int status) {
        // Neither constructor sets this, so a wrap stays at 0 (not finished) until this is called.
        this.textStatus = status;
    }

    public int getCurrPageNo() {
        return currPageNo;
    }

    public void setCurrPageNo(int currPageNo) {
        this.currPageNo = currPageNo;
    }

    /**
     * @return the recordId
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * @param recordId the recordId to set
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }


    /**
     * @return the examRecordSubVos
     */
    public List<UploadExamRecord> getExamRecordSubVos() {
        return examRecordSubVos;
    }

    /**
     * @param examRecordSubVos the examRecordSubVos to set
     */
    public void setExamRecordSubVos(List<UploadExamRecord> examRecordSubVos) {
        // Replaces the list without deduplication, unlike the constructors.
        this.examRecordSubVos = examRecordSubVos;
    }
}
