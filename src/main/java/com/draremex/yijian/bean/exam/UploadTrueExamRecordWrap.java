/*
 * Request body for uploading a finished paper with its section answers; the constructor
 * deduplicates the sections the same way UploadExamRecordWrap does, rewriting the caller's list
 * too.
 */
package com.draremex.yijian.bean.exam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class UploadTrueExamRecordWrap {

    private long subjectId;     // 科目ID
    private long categoryId;    // 考试科目ID
    private int finishingPaperTime; // 完成试卷所用时间
    private List<PaperCategoryWrap> paperCategoryVos;
    private int type; // 卷别Id
    private long paperId;
    private long paperResultId;

    public UploadTrueExamRecordWrap(long categoryId, long subjectId, long paperId, int finishingPaperTime, List<PaperCategoryWrap> paperCategoryVos, long paperResultId, int type) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.finishingPaperTime = finishingPaperTime;
        this.type = type;
        this.paperResultId = paperResultId;
        this.paperCategoryVos = removeDuplicate(paperCategoryVos);
    }

    /**
     * Because PaperCategoryWrap has no equals override, only the same instance listed twice is
     * merged, and the list order becomes hash order.
     */
    private List removeDuplicate(List list) {
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
        return new ArrayList(h);
    }
}
