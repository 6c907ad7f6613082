package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("TrueExamListData")
public class TrueExamListData{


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
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    /**
     * The ORM does not generate the primary key. This sets it by joining the ids with "_", so 2,
     * 10, 8 and 5 give "2_10_8_5". Call it before saving.
     */
    public void genId() {
        this.id = "" + categoryId + "_" + subjectId + "_" + paperId + "_" + uId;
    }
}
