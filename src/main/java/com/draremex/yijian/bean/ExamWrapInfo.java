/*
 * Holds one page entry: a question and a material object, both from other packages rather than
 * this package's Exam and Material, plus the isMaterial text flag.
 */
package com.draremex.yijian.bean;

public class ExamWrapInfo extends BaseInfo {
    private static final long serialVersionUID = 942525461802702012L;
    public com.draremex.yijian.bean.exam.Exam examQuestionVo;
    public com.draremex.yijian.exam.bean.Material examMaterialVo;
    public String isMaterial; // 是否是材料题
}
