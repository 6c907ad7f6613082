/*
 * Plain data holder for an outline tree node. It has children of the same type, per-node exam
 * counts next to matching id lists, and an optional practice report. Counts and id lists are
 * separate fields, so nothing here keeps a count equal to its list's size.
 */
package com.draremex.yijian.exam.bean;

import java.util.Date;
import java.util.List;

public class OutLineTreeNodeChildren {
    public List<OutLineTreeNodeChildren> children;
    public int correctExamCount;
    public List<Long> correctExamIds;
    public int doneExamCount;
    public List<Long> doneExamIds;
    public int examCount;
    public int examFilterCount;
    public List<Long> examFilterIds;
    public List<Long> examIds;
    public ExamReportInfo examReportInfo;
    public int hierarchyId;
    public int id;
    public int initialId;
    public String name;
    public int parentId;
    public String rightRate;
    public int sequence;
    public String status;//练习状态

    /**
     * Report summary attached to a node. Here rightRate and score are text, not numbers.
     */
    public static class ExamReportInfo {
        public int correctNum;
        public boolean isHaveVadio;
        public long outlineInitialId;
        public String rightRate;
        public String score;
        public Date takeTime;
        public int totalNum;
        public int wrongNum;
    }
}
