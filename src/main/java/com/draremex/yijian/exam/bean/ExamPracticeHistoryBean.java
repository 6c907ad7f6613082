/*
 * Groups RecordVo entries under one time string; holds no logic.
 */
package com.draremex.yijian.exam.bean;

import java.util.ArrayList;

public class ExamPracticeHistoryBean
{
    public String                  time;            // 日期
    public ArrayList<RecordVo> examPracticeHistories;
}
