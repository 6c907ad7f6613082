/*
 * Response whose data payload is a list of ExamWrapForLib.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 历史错题
 */
public class ExamYesterdayError extends BaseInfo
{
    public ArrayList<ExamWrapForLib> data;
}
