/*
 * Describes one past paper in a list: its category, subject, question counts, score, rating,
 * access and correction flags, an outline tree node and its statistics. The nested
 * OutlineStatisticVo has the same six fields as OutLineTreeNode.OutlineStatisticVo. It is a
 * separate, non-Parcelable type, so the two cannot be used in place of each other.
 */
package com.draremex.yijian.exam.bean;

public class TruePaperVo {
    public boolean correctionService;//是否开启单题批改
    public int adviseAnswerTime;
    public int categoryId;
    public String categoryName;
    public String createTime;
    public int examquestionNum;
    public int examquestionSubNum;
    public boolean hasAuthority;
    public String applyFor;

    public OutLineTreeNode outlineTreeVo;
    public PaperStatisticVo paperStatisticVo;

    public int status;
    public int paperId;

    public float score;
    public float starLevel;
    public String subTitle;
    public String title;
    public int subjectId;
    public String subjectName;
    public String subjectShortName;
    public String year;

    /**
     * Statistics for the paper. Its status field is separate from the paper's own status above.
     */
    public static class PaperStatisticVo {
        public int doneExamMode;
        public int status;
        public int doneCustomerCount;
        public int iDoneCount;
        public boolean needCorrected;
        public float doneAvgScore;
        public float score;
    }

    public static class OutlineStatisticVo {
        /** 能力变化值 */
        public int abilityChangeValue;

        /** 能力值 */
        public int abilityValue;

        /** 做对题目数 */
        public int correctExamCount;

        /** 正确率 */
        public float correctRate;

        /** 完成题目数 */
        public int doneExamCount;

        /** 题目数 */
        public int examCount;
    }

}
