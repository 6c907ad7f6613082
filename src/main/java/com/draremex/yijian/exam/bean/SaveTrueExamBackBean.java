/*
 * Plain holder for a past-paper report entity, set once by the constructor. Unlike
 * SaveExamBackBean, it is not Parcelable.
 */
package com.draremex.yijian.exam.bean;

public class SaveTrueExamBackBean {
    public TrueExamReport.DataEntity dataEntity;

    public SaveTrueExamBackBean(TrueExamReport.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }
}
