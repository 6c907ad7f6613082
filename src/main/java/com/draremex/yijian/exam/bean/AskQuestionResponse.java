/*
 * Holds a reply about one asked question: the base response fields come from BaseInfo and the
 * payload sits in data as a DataBean. DataBean is a flat set of fields with plain getters and
 * setters, plus a list of content pieces, each a content string paired with a type string. No
 * method here checks or converts values, so whatever fills the object decides which fields are
 * set. An unset object field stays null, and an unset number or flag stays 0 or false.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.List;

public class AskQuestionResponse extends BaseInfo {

    /**
     * Null until setData is called, so callers reading getData() must handle that.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an AskQuestionResponse instance and then
     * passed to setData.
     */
    public static class DataBean {

        private int categoryId;
        /**
         * Kept as a string, not a date type, so no parsing or time zone handling happens here.
         */
        private String createDate;
        private int furtherQuestionCount;
        private boolean isAnswered;
        private boolean isEssence;
        private boolean isFurtherQuestion;
        private boolean isMyQuestion;
        private boolean isRead;
        private String outlineName;
        /**
         * A single string kept alongside questionContentArray below; nothing here derives one from
         * the other or keeps them in step.
         */
        private String questionContent;
        private int questionCreateBy;
        private int questionId;
        private int questionSourceType;
        private String questionSourceTypeName;
        private int subjectId;
        private String subjectName;
        /**
         * Stored as given; the getter returns this same list reference, so changes made through it
         * change this object.
         */
        private List<QuestionContentArrayBean> questionContentArray;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getFurtherQuestionCount() {
            return furtherQuestionCount;
        }

        public void setFurtherQuestionCount(int furtherQuestionCount) {
            this.furtherQuestionCount = furtherQuestionCount;
        }

        /**
         * The boolean accessors read isIsX because the fields already start with is. Anything that
         * binds by accessor or field name sees these exact names, so renaming one side changes the
         * property name.
         */
        public boolean isIsAnswered() {
            return isAnswered;
        }

        public void setIsAnswered(boolean isAnswered) {
            this.isAnswered = isAnswered;
        }

        public boolean isIsEssence() {
            return isEssence;
        }

        public void setIsEssence(boolean isEssence) {
            this.isEssence = isEssence;
        }

        public boolean isIsFurtherQuestion() {
            return isFurtherQuestion;
        }

        public void setIsFurtherQuestion(boolean isFurtherQuestion) {
            this.isFurtherQuestion = isFurtherQuestion;
        }

        public boolean isIsMyQuestion() {
            return isMyQuestion;
        }

        public void setIsMyQuestion(boolean isMyQuestion) {
            this.isMyQuestion = isMyQuestion;
        }

        public boolean isIsRead() {
            return isRead;
        }

        public void setIsRead(boolean isRead) {
            this.isRead = isRead;
        }

        public String getOutlineName() {
            return outlineName;
        }

        public void setOutlineName(String outlineName) {
            this.outlineName = outlineName;
        }

        public String getQuestionContent() {
            return questionContent;
        }

        public void setQuestionContent(String questionContent) {
            this.questionContent = questionContent;
        }

        public int getQuestionCreateBy() {
            return questionCreateBy;
        }

        public void setQuestionCreateBy(int questionCreateBy) {
            this.questionCreateBy = questionCreateBy;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getQuestionSourceType() {
            return questionSourceType;
        }

        public void setQuestionSourceType(int questionSourceType) {
            this.questionSourceType = questionSourceType;
        }

        public String getQuestionSourceTypeName() {
            return questionSourceTypeName;
        }

        public void setQuestionSourceTypeName(String questionSourceTypeName) {
            this.questionSourceTypeName = questionSourceTypeName;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<QuestionContentArrayBean> getQuestionContentArray() {
            return questionContentArray;
        }

        public void setQuestionContentArray(List<QuestionContentArrayBean> questionContentArray) {
            this.questionContentArray = questionContentArray;
        }

        /**
         * One piece of question content: content holds the text, and type is a label string whose
         * values are not checked here.
         */
        public static class QuestionContentArrayBean {

            private String content;
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
