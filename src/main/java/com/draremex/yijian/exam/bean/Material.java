/*
 * Serializable material block that groups ExamLib questions under a title split into content/type
 * pieces. The fixed serialVersionUID stops Java serialization from deriving one from the class
 * shape.
 */
package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Material implements Serializable{

	private static final long serialVersionUID = 7130566125785745861L;

	public int examMaterialId;
	public ArrayList<ExamLib> examQuestionVos;
	public ArrayList<MaterialTitle> titleArray;
	public int status;
	public String examMaterialType;
	public int examMaterialTypeId;
	public String title;
	public static class MaterialTitle implements Serializable {
		public String content;
		public String type;
	}
}
