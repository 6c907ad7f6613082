/*
 * Response listing subjects; subjectArray nests child entries of the same type, and check holds a
 * boolean flag.
 */
package com.draremex.yijian.other.bean;

import java.util.List;

public class GetCategoryIdResponse extends BaseInfo {

	public List<DataEntity> data;

	public static class DataEntity {
		public String subjectName;
		public String subjectShortName;
		public int subjectId;
		public int sequence;
		public List<DataEntity> subjectArray;
		public boolean check;
	}
}
