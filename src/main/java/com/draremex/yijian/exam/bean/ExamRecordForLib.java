/*
 * Stored record of one user's work on one library question: the question, the chosen options,
 * timing, source flags and a display status. The ORM key is app-assigned: set id, uid, isPaper and
 * isErrorBook, then call genId once before saving. isShowAnswer reads status, and the two
 * option-string getters turn userChoiceOption into answer text.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.utils.ExamUtil.ExamRecordStatus;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@Table("ExamRecordForLib")
public class ExamRecordForLib implements Serializable {

    private boolean isError;
    private int isValid = 0;
    private String examId;
    private int errorExam;
    private String paperNameTitle;
    private String partTitle;
    private String subjectTitle;
    private long doExamTime;
    private long time;
    /**
     * isPaper, uid and isErrorBook feed genId, so changing them after genId leaves the key stale.
     */
    private int isPaper;
    private long createAt;
    private ExamLib exam;
    private int paperId;
    private int uid;
    private int type;

    public boolean finished;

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
     * App-assigned ORM key; genId builds its final form.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;

    /**
     * Stores time / 1000 with integer truncation, so 90500 is kept as 90 and getTime returns 90;
     * pass the undivided value, or it is divided twice.
     */
    public void setTime(long time) {
        this.time = time / 1000;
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

    public ExamLib getExam() {
        return exam;
    }

    public void setExam(ExamLib exam) {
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

    public void setError(boolean error) {
        isError = error;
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

    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public ExamRecordStatus getStatus() {
        return status;
    }

    public void setStatus(ExamRecordStatus status) {
        this.status = status;
    }

    /**
     * True for every status except NOT_SHOW_ANALYZE, so a new record, whose status starts as
     * NORMAL, shows the answer.
     */
    public boolean isShowAnswer() {
        return getStatus() != ExamRecordStatus.NOT_SHOW_ANALYZE;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    /**
     * The practice type of the question (ExamLibDetailActivity's "type": chapter, paper, error
     * book, ...), copied from the question when its first choice is made.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Appends uid, isPaper and isErrorBook to the current id as text: id "123", uid 45, isPaper 1
     * and isErrorBook 0 give "1234510". Each call appends again, and an unset id yields a key
     * starting with "null", so set id first and call this only once.
     */
    public void genId() {
        this.id = this.id + this.uid + this.isPaper + this.isErrorBook;
    }

    /**
     * The NORMAL default keeps getStatus from returning null unless setStatus is passed null.
     */
    private ExamRecordStatus status = ExamRecordStatus.NORMAL;

    private int outlineId;

    public int getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(int outlineId) {
        this.outlineId = outlineId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    private int subjectId;

    /**
     * 区分普通章节题和错题本中的章节节题
     */
    private int isErrorBook;

    public int getIsErrorBook() {
        return isErrorBook;
    }

    public void setIsErrorBook(int isErrorBook) {
        this.isErrorBook = isErrorBook;
    }

    /**
     * Starts empty, but setUserChoiceOption can replace it with null, which is why the getters
     * check for null.
     */
    private ArrayList<String> userChoiceOption = new ArrayList<>();

    public ArrayList<String> getUserChoiceOption() {
        return userChoiceOption;
    }

    public String getUserChoiceOptionString() {
        if (userChoiceOption == null) {
            return null;
        }
        // Sorts the stored list in place, so the string does not depend on choice order: choices
        // ["C", "A"] give "AC" and the list itself becomes [A, C]. An empty list gives an empty
        // string.
        Collections.sort(userChoiceOption);
        int len = userChoiceOption.size();
        StringBuilder userChoiceOptionString = new StringBuilder();
        for (int i = 0; i < len; i++) {
            userChoiceOptionString.append(userChoiceOption.get(i));
        }
        return userChoiceOptionString.toString();
    }


    /**
     * The typed answer of a written (non-choice) question: addMaterialTextData stores the whole
     * text as the single choice, so the choices are joined in the order given, unsorted.
     */
    public String getUserChoiceOptionStringForMaterial() {
        // Unlike getUserChoiceOptionString, this leaves the list unsorted; a null list gives null.
        if (userChoiceOption == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String choice : userChoiceOption) {
            text.append(choice);
        }
        return text.toString();
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up here.
     */
    public void setUserChoiceOption(ArrayList<String> userChoiceOption) {
        this.userChoiceOption = userChoiceOption;
    }
}
