/*
 * Answers of one paper category; with no equals override, UploadTrueExamRecordWrap's deduplication
 * only merges repeated references to one instance.
 */
package com.draremex.yijian.bean.exam;

import java.util.List;

public class PaperCategoryWrap {

	private int paperCategoryId;
	
	List<UploadExamRecord> examRecordSubVos;
	
	public PaperCategoryWrap(int paperCategoryId, List<UploadExamRecord> examRecordSubVos)
	{
		this.paperCategoryId = paperCategoryId;
		this.examRecordSubVos = examRecordSubVos;
	}
}
