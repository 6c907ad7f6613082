/*
 * Table row for one past paper in a user's list, stored through the litesuits ORM with a key built
 * by the app rather than the database. genId has to run once categoryId, subjectId, paperId and
 * uId hold their final values, because a later change to any of them leaves id stale.
 */
package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("TrueExamListData")
public class TrueExamListData {
    // 自己主动赋值id
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public void genId(){
        // The "_" makes this concatenation, not a sum. For example, categoryId 2, subjectId 10,
        // paperId 7 and uId 3 give "2_10_7_3".
        id = categoryId+"_"+subjectId+"_"+paperId+"_"+uId;
    }
    public String title;
    public String subTitle;
    public String subjectName;
    public String subjectShortName;
    public float score;
    public int doneExamCount;
    public int categoryId;
    public String categoryName;
    public String year;
    public int subjectId;
    public int examquestionSubNum;
    public int paperId;// 套卷id
    public int status ;
    public double correctRate;
    /**
     * Part of the key, so each user gets a separate key for the same paper.
     */
    public int uId;//用户id
    public int iDoneCount;
}
