/*
 * A value object for one answer to upload: item id, parent id, isMaterial text, answer text and an
 * optional Y/N correctness mark. Four constructors cover the cases with or without a parent id and
 * with or without isCorrect; omitted fields stay 0 or null. equals and hashCode use all five
 * fields, so any differing field, including a null versus a set isCorrect, makes two records
 * unequal.
 */
package com.draremex.yijian.bean;

public class UploadExamRecord {

    public UploadExamRecord(int itemId,String isMaterial,int parentId,String answer){
        this.itemId = itemId;
        this.isMaterial = isMaterial;
        this.parentId = parentId;
        this.answer = answer;
    }

    //带有是否正确标记的构造
    public UploadExamRecord(int itemId,String isMaterial,int parentId,String answer,String isCorrect){
        this.itemId = itemId;
        this.isMaterial = isMaterial;
        this.parentId = parentId;
        this.answer = answer;
        this.isCorrect = isCorrect;
    }

    /**
     * parentId stays 0, so this record equals one built with parentId 0 passed explicitly.
     */
    public UploadExamRecord(int itemId,String isMaterial,String answer){
        this.itemId = itemId;
        this.isMaterial = isMaterial;
        // parentId 保持为 0
        this.answer = answer;
    }

    public UploadExamRecord(int itemId,String isMaterial,String answer,String isCorrect){
        this.itemId = itemId;
        this.isMaterial = isMaterial;
        // parentId 保持为 0
        this.answer = answer;
        this.isCorrect = isCorrect;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private String answer;
    private int itemId;
    private String isMaterial;
    private int parentId;
    private String isCorrect;/* 是否答案正确,Y,N */

   @Override
    public boolean equals(Object o) {
       // this == o short-circuits. Otherwise the object must be of the same class and all five
       // fields must match, with strings compared null-safely, so a null isCorrect equals only
       // another null isCorrect.
       return this == o || !(o == null || getClass() != o.getClass())
               &&
               (itemId == ((UploadExamRecord) o).itemId && parentId == ((UploadExamRecord) o).parentId
                       && (isMaterial == null ? ((UploadExamRecord) o).isMaterial == null :
                       isMaterial.equals(((UploadExamRecord) o).isMaterial)) && (answer == null ? ((UploadExamRecord) o).answer == null
                       : answer.equals(((UploadExamRecord) o).answer)) && !(isCorrect != null ?
                       !isCorrect.equals(((UploadExamRecord) o).isCorrect) : ((UploadExamRecord) o).isCorrect != null));
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal records hash alike, and null strings add
        // 0. With itemId 2, parentId 0 and all strings null, the running values are 2, 62, 1922,
        // 59582 and 1847042.
        int result = itemId;
        result = 31 * result + (isMaterial != null ? isMaterial.hashCode() : 0);
        result = 31 * result + parentId;
        result = 31 * result + (answer != null ? answer.hashCode() : 0);
        result = 31 * result + (isCorrect != null ? isCorrect.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("UploadExamRecord{");
        sb.append("answer='").append(answer).append('\'');
        sb.append(", itemId=").append(itemId);
        sb.append(", isMaterial='").append(isMaterial).append('\'');
        sb.append(", parentId=").append(parentId);
        sb.append(", isCorrect='").append(isCorrect).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
