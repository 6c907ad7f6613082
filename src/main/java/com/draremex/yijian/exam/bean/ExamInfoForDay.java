/*
 * Response whose data payload is a public list of DayExamVo.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 按日期显示我的做题记录的信息
 */
public class ExamInfoForDay extends BaseInfo
{
    public ArrayList<DayExamVo> data;
}
