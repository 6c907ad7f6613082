/*
 * Response wrapper that bundles a record, its exam questions and its report under one data entity.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class RecordAnalysisVo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public ExamRecordVo examRecordVo;
        public ArrayList<ExamWrapForLib> examVos;
        public ReportVo.DataEntity reportVo;
    }
}
