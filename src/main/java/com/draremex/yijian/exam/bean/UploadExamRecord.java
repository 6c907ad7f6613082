/*
 * Carries one answered question for upload: the item id, a material flag and material id, the
 * answer, a correctness flag and the question type id. One constructor serves plain questions and
 * the other material questions. equals and hashCode use every field, so UploadExamRecordWrap can
 * drop repeated records by passing its list through a HashSet.
 */
package com.draremex.yijian.exam.bean;

public class UploadExamRecord {
    private int itemId;
    private String isMaterial;
    private int materialId;
    private String answer;
    private String isCorrect;
    private int examQuestionTypeId;

    //不是材料题
    public UploadExamRecord(int itemId, String isMaterial, String answer, String isCorrect, int examQuestionTypeId) {
        this.itemId = itemId;
        this.isMaterial = isMaterial;
        this.answer = answer;
        this.isCorrect = isCorrect;
        this.examQuestionTypeId = examQuestionTypeId;
    }

    //材料题
    public UploadExamRecord(int itemId, String isMaterial, int materialId, String answer, String isCorrect, int examQuestionTypeId) {
        this.itemId = itemId;
        this.isMaterial = isMaterial;
        this.materialId = materialId;
        this.answer = answer;
        this.isCorrect = isCorrect;
        this.examQuestionTypeId = examQuestionTypeId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Null-safe match of all six fields: two null strings count as equal, but a null and a
     * non-null do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UploadExamRecord that = (UploadExamRecord) o;
        return itemId == that.itemId && materialId == that.materialId && examQuestionTypeId == that.examQuestionTypeId
                && (isMaterial != null ? isMaterial.equals(that.isMaterial) : that.isMaterial == null)
                && (answer != null ? answer.equals(that.answer) : that.answer == null)
                && (isCorrect != null ? isCorrect.equals(that.isCorrect) : that.isCorrect == null);
    }

    /**
     * Folds in the same fields that equals uses, with null strings as 0, so equal records share a
     * hash. Example: itemId 1 with every other field 0 or null gives 31^5 = 28629151. Larger
     * values wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = itemId;
        result = 31 * result + (isMaterial != null ? isMaterial.hashCode() : 0);
        result = 31 * result + materialId;
        result = 31 * result + examQuestionTypeId;
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        result = 31 * result + (isCorrect != null ? isCorrect.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("UploadExamRecord{");
        sb.append("answer='").append(answer).append('\'');
        sb.append(", isCorrect='").append(isCorrect).append('\'');
        sb.append(", isMaterial='").append(isMaterial).append('\'');
        sb.append(", itemId=").append(itemId).append('\'');
        sb.append(", materialId=").append(materialId).append('\'');
        sb.append(", examQuestionTypeId=").append(examQuestionTypeId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
