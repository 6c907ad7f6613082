/*
 * Outline tree node with per-node question counts and question id lists; children holds nested
 * nodes of this same type, and ExamReportInfo carries the report figures of one node.
 */
package com.draremex.yijian.bean.exam;

import java.util.ArrayList;
import java.util.Date;

public class OutLineTreeNode {

    public int id;
    public String name;
    public String status;
    public int examCount;
    public int doneExamCount;
    public int parentId;
    public int hierarchyId;
    public int initialId;
    public int correctExamCount; // 做对的题目
    public ExamReportInfo examReportInfo;  // 报告数值
    public String rightRate; // 大纲上的正确率
    /**
     * Recursive: each child has its own children, counts and id lists.
     */
    public ArrayList<OutLineTreeNode> children;
    public ArrayList<Long> correctExamIds; // 做对的题目的ids
    public ArrayList<Long> doneExamIds;
    public ArrayList<Long> examIds;
    public int sequence;
    public ArrayList<Long> examFilterIds;
    public int examFilterCount;


    public static class ExamReportInfo {

        public int correctNum;
        public int wrongNum;
        public int totalNum;
        public String rightRate;
        public Date takeTime;
        public long outlineInitialId;
        public boolean isHaveVadio;
        public String score;
    }
}
