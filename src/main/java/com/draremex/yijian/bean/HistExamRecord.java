/*
 * A history record: the ExamRecord type from the bean.exam package plus the time the exam was
 * created.
 */
package com.draremex.yijian.bean;

public class HistExamRecord extends com.draremex.yijian.bean.exam.ExamRecord{

    private long createExamAt;

    public long getCreateExamAt(){return this.createExamAt;}
    public void setCreateExamAt(long createExamAt){this.createExamAt = createExamAt;}
}
