/*
 * Response whose data is the single boolean answer, false when unset.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * 检测云端是否存在做题记录
 */
public class CheckSynExamRecord extends BaseInfo
{
    public boolean data;
}
