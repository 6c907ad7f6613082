/*
 * Packages a past-paper submission: category, subject, paper and customer ids, time taken, a type
 * code and per-category results. The constructor removes duplicate results and rewrites the
 * caller's list too. isSubmit and doneExamMode are set afterwards.
 */
package com.draremex.yijian.exam.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//上传真题考试
public class UploadTrueExamRecordWrap {
    private int categoryId;
    private int subjectId;
    private int isSubmit;
    private int doneExamMode;
    private int paperId;
    private int finishingPaperTime;//答题时间

    private int type;

    private List<PaperCategoryWrap> paperCategoryResultSaveVos;

    private int customerId;//用户ID

    /**
     * The time argument is stored as finishingPaperTime.
     */
    public UploadTrueExamRecordWrap(int categoryId, int subjectId,
                                    int paperId, int time, List<PaperCategoryWrap> list, int customerId, int type) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.paperId = paperId;
        this.finishingPaperTime = time;
        this.type = type;
        this.customerId = customerId;
        this.paperCategoryResultSaveVos = removeDuplicate(list);
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setDoneExamMode(int doneExamMode) {
        this.doneExamMode = doneExamMode;
    }

    // 去重，同时也会改写传入的列表
    private List removeDuplicate(List list) {
        Set s = new HashSet(list);
        list.clear();
        list.addAll(s);
        List l = new ArrayList(s);
        return l;
    }
}
