/*
 * Response whose data payload is a list of ExamStatisticsInfo.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class ExamStatistics extends BaseInfo
{
    public ArrayList<ExamStatisticsInfo> data;
}
