/*
 * One answer to upload: question id, optional material id, chosen answer and correctness flag. The
 * constructors differ only in which of parentId and isCorrect they set. equals and hashCode
 * compare all five fields, so wrappers can drop repeated answers through a HashSet.
 */
package com.draremex.yijian.bean.exam;

public class UploadExamRecord {

	/**
	 * 用户选择的答案 如：A
	 */
	private String answer;
	/**
	 * 题目Id(小题Id)
	 */
	private int itemId;
	/**
	 * 是否有材料  0:没有   1:有   默认为0
	 */
	private String isMaterial;
	
	/**
	 * 材料Id
	 */
	private int parentId;
	/**
	 * 判断该答案是否正确（0：错误   1：正确）
	 */
	private String isCorrect;
	
	public UploadExamRecord(int itemId, String isMaterial, int parentId, String answer, String isCorrect)
	{
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.parentId = parentId;
		this.answer = answer;
		this.isCorrect = isCorrect;
	}

	/**
	 * Leaves isCorrect null, so a record built here never equals one that has isCorrect set, even
	 * for the same answer.
	 */
	public UploadExamRecord(int itemId, String isMaterial, int parentId, String answer)
	{
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.parentId = parentId;
		this.answer = answer;
	}
	
	/**
	 * Leaves parentId at 0; it equals a five-argument record only if that one also has parentId 0.
	 */
	public UploadExamRecord(int itemId, String isMaterial, String answer, String isCorrect)
	{
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.answer = answer;
		this.isCorrect = isCorrect;
	}
	
	/**
	 * Leaves parentId at 0 and isCorrect null.
	 */
	public UploadExamRecord(int itemId, String isMaterial, String answer)
	{
		this.itemId = itemId;
		this.isMaterial = isMaterial;
		this.answer = answer;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		UploadExamRecord that = (UploadExamRecord) o;

		// Example: itemId 5, answer "A", isCorrect "1" and the same record with isCorrect "0" are
		// unequal, so both stay after deduplication.
		if (itemId != that.itemId) return false;
		if (parentId != that.parentId) return false;
		if (isMaterial != null ? !isMaterial.equals(that.isMaterial) : that.isMaterial != null)
			return false;
		if (answer != null ? !answer.equals(that.answer) : that.answer != null) return false;
		return !(isCorrect != null ? !isCorrect.equals(that.isCorrect) : that.isCorrect != null);

	}

	@Override
	public int hashCode() {
		// Must use the same fields as equals so that equal records land in the same HashSet
		// bucket.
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
