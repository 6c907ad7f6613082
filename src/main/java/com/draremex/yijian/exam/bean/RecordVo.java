/*
 * Mutable record of one practice or paper attempt, with a private field and a getter and setter
 * pair for each. The accessors do nothing beyond reading and assigning, so there is no validation
 * or derived value. isShowHeader is a display flag kept next to the record data.
 */
package com.draremex.yijian.exam.bean;

public class RecordVo {
    /**
     * The id is held as a String, while recordId below is a separate int. Nothing in this class
     * links the two.
     */
    private String id;
    private String title;//文章标题
    private String subTitle;//文章副标题
    private String titleName;// 试卷名称
    private int textStatus;//文章状态
    /**
     * The name textSourcese is kept as written, and its getter and setter follow it, so renaming
     * means changing all three.
     */
    private int textSourcese;//文章来源
    private int subjectId;//科目id
    /**
     * paperType and type are two independent int fields, and no code here relates one to the
     * other.
     */
    private int paperType;// 试卷类型
    private int type;//试卷类型
    private int correctStatus;
    private int businessId;
    /**
     * doneQuestionCount and totalQuestionNum are stored separately, so nothing keeps the first at
     * or below the second.
     */
    private int doneQuestionCount;
    private int recordId;
    private int totalQuestionNum;
    private int doneExamMode;//答题状态
    /**
     * A float, so fractional points are kept, while the counts are whole ints.
     */
    private float score;//得分
    /**
     * Submission time as text, while createAt below is a long. Nothing here converts between the
     * two.
     */
    private String submitDate;
    private int customerId;
    private int doneDuration;//耗时
    private int finished;//完成状态
    private int objectiveCorrectCount;
    private int categoryId;
    private boolean couldDoneAgain;
    private long createAt;//创建时间

    /**
     * A free string with no fixed format in this class, set only through setTime.
     */
    private String time;

    /**
     * Not part of the record data. It defaults to false and changes only through setShowHeader.
     */
    private boolean isShowHeader;//判断是否为显示头部菜单

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDoneExamMode() {
        return doneExamMode;
    }

    public void setDoneExamMode(int doneExamMode) {
        this.doneExamMode = doneExamMode;
    }

    public int getDoneQuestionCount() {
        return doneQuestionCount;
    }

    public void setDoneQuestionCount(int doneQuestionCount) {
        this.doneQuestionCount = doneQuestionCount;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTextSourcese() {
        return textSourcese;
    }

    public void setTextSourcese(int textSourcese) {
        this.textSourcese = textSourcese;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getCorrectStatus() {
        return correctStatus;
    }

    public void setCorrectStatus(int correctStatus) {
        this.correctStatus = correctStatus;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(int totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    /**
     * The boolean getter uses the is prefix, so couldDoneAgain is read through isCouldDoneAgain.
     */
    public boolean isCouldDoneAgain() {
        return couldDoneAgain;
    }

    public void setCouldDoneAgain(boolean couldDoneAgain) {
        this.couldDoneAgain = couldDoneAgain;
    }

    public int getObjectiveCorrectCount() {
        return objectiveCorrectCount;
    }

    public void setObjectiveCorrectCount(int objectiveCorrectCount) {
        this.objectiveCorrectCount = objectiveCorrectCount;
    }

    public int getTextStatus() {
        return textStatus;
    }

    public void setTextStatus(int textStatus) {
        this.textStatus = textStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getDoneDuration() {
        return doneDuration;
    }

    public void setDoneDuration(int doneDuration) {
        this.doneDuration = doneDuration;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    /**
     * The field already starts with is, so the getter keeps the field's name and the setter drops
     * the prefix, giving the pair isShowHeader and setShowHeader.
     */
    public boolean isShowHeader() {
        return isShowHeader;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }
}
