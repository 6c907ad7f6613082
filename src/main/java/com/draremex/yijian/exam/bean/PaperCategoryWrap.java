/*
 * Pairs a paper category id with the exam records under it. Both are set once in the constructor,
 * with no getters or setters.
 */
package com.draremex.yijian.exam.bean;

import java.util.List;

public class PaperCategoryWrap {
    private int paperCategoryId;
    private List<UploadExamRecord> examRecordSaveDetailVos;

    public PaperCategoryWrap(int paperCategoryId, List<UploadExamRecord> examRecordSaveDetailVos) {
        this.paperCategoryId = paperCategoryId;
        this.examRecordSaveDetailVos = examRecordSaveDetailVos;
    }
}
