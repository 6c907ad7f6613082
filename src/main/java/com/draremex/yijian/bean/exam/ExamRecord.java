/*
 * Stores one user's answer to one question as a LiteOrm row. It holds the chosen options, a status
 * that controls whether the analysis is shown, and timing, validity, error and paper-title fields.
 * Exam creates it, fills its ids and choices, and saves or deletes it, while
 * getUserChoiceOptionString joins the choices into one string.
 */
package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@Table("ExamRecord")
public class ExamRecord implements Serializable {

    /**
     * Assigned by the code; Exam builds it from the question id followed by the uid.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;

    private int videoId;
    private String examId;
    private int categoryId;
    public boolean finished;
    private int isValid = 0;
    private boolean isError;
    private int errorExam;
    private int uid;
    private long time;
    private long doExamTime;
    private long createAt;// 试卷结果保存时间
    /**
     * New records start as NORMAL, which isShowAnswer treats as showing the answer.
     */
    private ExamRecordStatus status = ExamRecordStatus.NORMAL;
    private int isPaper;
    private String paperNameTitle;
    private String subjectTitle;
    private String partTitle;
    private int paperId;
    public enum ExamRecordStatus {
        RIGHT,
        NOT_SHOW_ANALYZE,
        NORMAL,
        ERROR;
    }

    /**
     * Back link to the question, set by Exam when it creates the record.
     */
    private Exam exam;

    public long getDoExamTime() {
        return doExamTime;
    }

    public void setDoExamTime(long doExamTime) {
        this.doExamTime = doExamTime;
    }

    public long getTime() {
        return time;
    }

    /**
     * The value is divided by 1000 with integer truncation: 1500 stores 1 and 999 stores 0.
     */
    public void setTime(long time) {
        this.time = time/1000;
    }

    public int getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(int isPaper) {
        this.isPaper = isPaper;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public Exam getExam() {
        return exam;
    }

    public void setExam(Exam exam) {
        this.exam = exam;
    }

    public String getPaperNameTitle() {
        return paperNameTitle;
    }

    public void setPaperNameTitle(String paperNameTitle) {
        this.paperNameTitle = paperNameTitle;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public int getErrorExam() {
        return errorExam;
    }

    public void setErrorExam(int errorExam) {
        this.errorExam = errorExam;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean isError) {
        this.isError = isError;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public int getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public ExamRecordStatus getStatus() {
        return status;
    }

    public void setStatus(ExamRecordStatus status) {
        this.status = status;
    }

    /**
     * True for RIGHT, NORMAL and ERROR; only NOT_SHOW_ANALYZE hides the answer.
     */
    public boolean isShowAnswer(){
        return getStatus() != ExamRecordStatus.NOT_SHOW_ANALYZE;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Appends uid and doExamTime to the current id with no separator: "12_3_45", uid 7 and
     * doExamTime 0 give "12_3_4570". Each call appends again, and a null id gives a string
     * starting with "null", so id, uid and doExamTime must be set first and this must be called
     * once.
     */
    public void genId() {
        id = id + uid + doExamTime;
    }

    /**
     * Starts empty and non-null, so callers can append at once; setUserChoiceOption can still
     * replace it with null.
     */
    private ArrayList<String> userChoiceOption = new ArrayList<>();

    public ArrayList<String> getUserChoiceOption() {
        return userChoiceOption;
    }

    public String getUserChoiceOptionString() {
        if(userChoiceOption == null){
            return null;
        }
        // Sorts the stored list in place, so the order seen through getUserChoiceOption changes
        // too.
        Collections.sort(userChoiceOption);
        int length = userChoiceOption.size();
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the choices with no separator: ["C", "A"] after sorting gives "AC".
        for (int i = 0; i < length; i++) {
            stringBuilder.append(userChoiceOption.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * Keeps the passed list itself, so later changes the caller makes to it show up here.
     */
    public void setUserChoiceOption(ArrayList<String> userChoiceOption) {
        this.userChoiceOption = userChoiceOption;
    }
}
