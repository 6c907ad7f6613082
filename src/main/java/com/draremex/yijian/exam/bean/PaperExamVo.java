/*
 * Response body for one past paper: its question sections, the user's attempt and the paper's
 * description. Sections come as TrueExamWrap entries. The attempt carries saved answers, the page
 * reached and an embedded report. The paper part reuses OutLineTreeNode and TruePaperVo's
 * statistics type.
 */
package com.draremex.yijian.exam.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class PaperExamVo extends BaseInfo {
    public ArrayList<TrueExamWrap> paperCategoryVos;
    public PaperRecordVo paperRecordVo;
    public PaperVo paperVo;

    /**
     * Saved state of the attempt: the page reached, the time spent, the answers given and the
     * report entity.
     */
    public static class PaperRecordVo {
        public int currPageNo;
        public int doneTime;
        public ArrayList<ExamRecordVo.ExamRecordAnswerVo> examRecordAnswerVos;
        public boolean needCorrected;
        public TrueExamReport.DataEntity paperReportVo;
        public int status;
    }

    /**
     * Has the same fields as TruePaperVo except status, nested here for this response.
     */
    public static class PaperVo {
        public int adviseAnswerTime;
        public String applyFor;
        public int categoryId;
        public String categoryName;
        public boolean correctionService;
        public String createTime;
        public int examquestionNum;
        public int examquestionSubNum;
        public boolean hasAuthority;
        public OutLineTreeNode outlineTreeVo;
        public int paperId;
        public TruePaperVo.PaperStatisticVo paperStatisticVo;
        public float score;
        public float starLevel;
        public String subTitle;
        public int subjectId;
        public String subjectName;
        public String subjectShortName;
        public String title;
        public String year;
    }
}
