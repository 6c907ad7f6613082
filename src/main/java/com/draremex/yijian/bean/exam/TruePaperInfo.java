/*
 * Paper detail used for answering and submitting; its sections use the TrueExamWrap class from the
 * exam.bean package, not the one in this package, and score here is an int.
 */
package com.draremex.yijian.bean.exam;

import com.draremex.yijian.bean.BaseInfo;

import java.util.List;

public class TruePaperInfo extends BaseInfo {

    public String title;  // 真题的标题
    public int paperResultId; // 用户提交的时候需要 历史请求用户解析的时候需要
    public int subjectId;
    public int categoryId;
    public List<com.draremex.yijian.exam.bean.TrueExamWrap> paperCategoryVos;
    public int examquestionNum; // 题目数量
    public int adviseAnswerTime; // 完成本章节题目的建议时间
    public String correctRate;
    public int testCusNum; // 测试用户
    public int paperId; // 试卷章节id,用来提交
    public int score; // 总分
    public int hasdoneNum; // 已经完成的章数，用来处理提交考试使用

}
