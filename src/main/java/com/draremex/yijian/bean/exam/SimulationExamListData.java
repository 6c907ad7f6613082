/*
 * Stored list row for one mock exam paper with the user's progress and score; the ORM key is
 * app-assigned, so genId must run before saving.
 */
package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("SimulationExamListData")
public class SimulationExamListData {


    public int testCusNum;
    public String title;
    public String subjectName;
    public String subjectShortName;
    public String lastName;
    public int adviseAnswerTime;
    public int examquestionNum;

    public int examquestionSubNum;

    public int categoryId;
    public String categoryName;
    public int subjectId;
    public String year;

    public int paperId;

    public int hasdoneNum;

    public float score;

    public double correctRate;

    public int hasDoneTime;

    public boolean hasDone;

    public int uId;
    /**
     * Built from categoryId, subjectId, paperId and uId, so two rows with the same four values get
     * the same key, and genId must run again after any of them changes.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    /**
     * Joins the ids with "_", so categoryId 3, subjectId 45, paperId 6 and uId 7 give
     * "3_45_6_7". The key is app-assigned, so call this before saving.
     */
    public void genId() {
        this.id = "" + categoryId + "_" + subjectId + "_" + paperId + "_" + uId;
    }
}
