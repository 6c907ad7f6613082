/*
 * A data record for one practice session, persisted by LiteOrm, with no behaviour of its own. It
 * holds the session's owner, subject and category, its scores and progress counts, the paper it
 * used and how it was entered and browsed, plus an ExamTreeData value. All fields are private and
 * read through getters. The class implements Serializable so the record can be serialized as a
 * whole.
 */
package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * One practice session of the older practice history (ui.fragment.ExamPracticeHistoryFragment):
 * stored by LiteOrm in table "ExamPracticeHistory", listed per subject, user and finished flag
 * (0 unfinished, 1 finished), newest createAt first, grouped by its time text.
 */
@Table("ExamPracticeHistory")
public class ExamPracticeHistory implements Serializable {
    /**
     * With AssignType.BY_MYSELF LiteOrm does not generate the key, so id must be set before the
     * record is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private int uid;
    private int subjectId;
    private int categoryId;
    private int finished;
    /**
     * This is the sort key; the rows are grouped by the time text, which is stored separately and
     * not derived here.
     */
    private long createAt;
    private String time;
    private String titleName;
    private int hasDone;
    private String correctRate;
    private String score;
    private int type;
    private int paperId;
    private String paperName;
    private String examEnterType;
    private int examBrowseMode;
    private ExamTreeData examTreeData;

    public String getTime() {
        return time;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getHasDone() {
        return hasDone;
    }

    public int getFinished() {
        return finished;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public String getScore() {
        return score;
    }

    public int getType() {
        return type;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getPaperId() {
        return paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getExamEnterType() {
        return examEnterType;
    }

    public int getExamBrowseMode() {
        return examBrowseMode;
    }

    public ExamTreeData getExamTreeData() {
        return examTreeData;
    }
}
