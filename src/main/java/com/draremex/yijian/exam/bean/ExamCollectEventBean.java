/*
 * Pairs a question id with its favorite flag; holds no logic.
 */
package com.draremex.yijian.exam.bean;

public class ExamCollectEventBean
{
    //题目收藏状态
    public boolean favorite;
    public int     examQuestionId;
}
