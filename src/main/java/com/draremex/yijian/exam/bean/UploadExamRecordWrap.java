/*
 * Packages the answered records of one session with category, subject, outline, source, customer
 * and page values for upload. Both constructors run the list through removeDuplicate. textStatus,
 * totalTime and recordId are filled in later through their setters.
 */
package com.draremex.yijian.exam.bean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UploadExamRecordWrap {
    private int categoryId;
    private int subjectId;
    private int textStatus;
    private int outlineId;
    private int textSourcese;
    private int totalTime;//耗时
    private int customerId;//用户ID
    private int recordId;
    private List<UploadExamRecord> examRecordSaveDetailVos;
    private int currPageNo;

    public UploadExamRecordWrap(int categoryId, int subjectId, int outlineId, int textSourcese, List<UploadExamRecord> list, int customerId, int currPageNo) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.outlineId = outlineId;
        this.textSourcese = textSourcese;
        this.customerId = customerId;
        this.examRecordSaveDetailVos = removeDuplicate(list);
        this.currPageNo = currPageNo;

    }

    /**
     * Same as the other constructor but without outlineId, which stays 0.
     */
    public UploadExamRecordWrap(int categoryId, int subjectId, int textSourcese, List<UploadExamRecord> list, int customerId, int currPageNo) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
        this.textSourcese = textSourcese;
        this.customerId = customerId;
        this.examRecordSaveDetailVos = removeDuplicate(list);
        this.currPageNo = currPageNo;

    }

    // 去重，同时也会改写传入的列表
    private List removeDuplicate(List list) {
        Set s = new HashSet(list);
        list.clear();
        list.addAll(s);
        List l = new ArrayList(s);
        return l;
    }

    public void setTextStatus(int textStatus) {
        this.textStatus = textStatus;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }


    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }
}
