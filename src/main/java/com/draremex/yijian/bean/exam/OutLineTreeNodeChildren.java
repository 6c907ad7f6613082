/*
 * Has the same fields as OutLineTreeNode but typed as List and with its own ExamReportInfo type,
 * so the two classes are not interchangeable without copying fields.
 */
package com.draremex.yijian.bean.exam;

import java.util.Date;
import java.util.List;

public class  OutLineTreeNodeChildren {

    public int id;
    public String name;
    public String status;
    public int examCount;
    public int doneExamCount;
    public int parentId;
    public int hierarchyId;
    public int initialId;
    public int correctExamCount;
    public ExamReportInfo examReportInfo;  // 报告数值
    public String rightRate;
    /**
     * Nested nodes of this same type, forming a tree of any depth.
     */
    public List<OutLineTreeNodeChildren> children;
    public List<Long> correctExamIds;
    public List<Long> doneExamIds;
    public List<Long> examIds;
    public int sequence;
    public int examFilterCount;
    public List<Long> examFilterIds;


    /**
     * A separate type from OutLineTreeNode.ExamReportInfo, although the fields match.
     */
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
