/*
 * One scored section of a paper, holding its questions as ExamWrapForLib wrappers.
 */
package com.draremex.yijian.bean.exam;

import java.util.List;

public class TrueExamWrap {

    public String title;
    public float score;
    public String scoringRules;
    public int paperCategoryId;
    public List<ExamWrapForLib> examVos;
    public int sequence;
}
