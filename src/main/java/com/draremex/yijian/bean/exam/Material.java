/*
 * Serializable material passage with its question list; ExamWrapForLib writes it with
 * writeSerializable, and the fixed serialVersionUID keeps that form stable.
 */
package com.draremex.yijian.bean.exam;

import java.io.Serializable;
import java.util.List;

public class Material implements Serializable {
    private static final long serialVersionUID = 7130566125785745861L;

    public String title;
    public int materialId;
    public int categoryId;
    public int subjectId;
    public int questionTypeId;
    public String typeName;
    public int examQuestionId;
    public String isPastPaper;
    public String pastPaperNo;  // 考试时候的试卷号

    public List<ExamLib> examQuestionVos;
}
