/*
 * Serializable data for one large question. It holds ids for the material, category, subject,
 * question type and question, plus the type name, the title and the past-paper fields.
 */
package com.draremex.yijian.bean;

import java.io.Serializable;

/**
 * 代表大题
 */
public class Material implements Serializable {

	private static final long serialVersionUID = 7130566125785745861L;

	
	/** ID  */
	public int materialId;
	
	/** 类别ID */
	public int categoryId;
	
	/** 科目ID */
	public int subjectId;

	/** 所属试题类型ID */
	public int questionTypeId;
	
	/** 试题表题干 */	
	public int examQuestionId;
	
	/** 类型名称 */
	public String typeName;	
	
	/** 标题 */
	public String title;
	
	/** 是否是真题 */
	public String isPastPaper;
	
	/** 真题名称*/
	public String pastPaperNo;


}
