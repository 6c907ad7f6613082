/*
 * One section of a past paper: its title, description, scoring rule, total score and questions,
 * identified by paperCategoryId.
 */
package com.draremex.yijian.exam.bean;

import java.util.ArrayList;

public class TrueExamWrap {
    public String description;
    public ArrayList<ExamWrapForLib> examVos;
    public int paperCategoryId;
    public float score;
    public String scoringRule;
    public String title;
}
