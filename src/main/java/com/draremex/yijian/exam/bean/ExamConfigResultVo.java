/*
 * Pairs a string key with an integer count; holds no logic.
 */
package com.draremex.yijian.exam.bean;

public class ExamConfigResultVo
{
    public int count;
    public String key;
}
