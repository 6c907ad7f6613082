/*
 * Groups a list of practice history entries under one time label.
 */
package com.draremex.yijian.bean.exam;

import java.util.ArrayList;

public class ExamPracticeHistoryBean {

    public String time;
    public ArrayList<ExamPracticeHistory> examPracticeHistories;

}
