/*
 * Response whose data holds the user's practice figures. The class only stores values and computes
 * nothing, so any relation among totalCount, correctCount, errorCount and correctRate comes from
 * the sender.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * 从服务器获取做题情况统计信息
 */
public class GetCusDoneStatisticsBean extends BaseInfo
{
    public DataBean data;

    public static class DataBean
    {
        /**
         * 正确率
         */
        public float correctRate;
        /**
         * 昨日易错数
         */
        public int yestodayErrorCount;
        /**
         * 今日是否做过每日一题
         */
        public boolean mrytTodayHasDone;
        /**
         * 所有做过的题目数（包括错误的）
         */
        public int totalCount;
        /**
         * 做过的正确题目数
         */
        public int correctCount;
        /**
         * 错误的题目数
         */
        public int errorCount;
        /**
         * 章节练习完成题目数
         */
        public int zjlxDoneNum;
        /**
         * 章节练习总题目数
         */
        public int zjlxtotalNum;
    }
}
