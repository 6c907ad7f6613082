/*
 * Table row for one simulation paper in a user's list, stored through the litesuits ORM under a
 * string key the app builds itself. Call genId after categoryId, subjectId, paperId and uId are
 * set and before the row is stored. The BY_MYSELF assign type leaves the key to the caller.
 */
package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("SimulationExamListData")
public class SimulationExamListData {
    // 自己主动赋值id
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public void genId(){
        // The "_" forces string concatenation instead of int addition. For example, 1, 23, 4 and 5
        // give "1_23_4_5".
        id = categoryId+"_"+subjectId+"_"+paperId+"_"+uId ;
    }
    public String title;
    public String subTitle;
    public String subjectName;
    public String subjectShortName;
    public float score;
    public int doneExamCount;
    public int iDoneCount;
    public int categoryId;
    public String categoryName;
    public String year;
    public int subjectId;
    public int examquestionSubNum;
    public int paperId;// 套卷id
    public int status ;  // 试卷状态
    /**
     * Part of the key, so the same paper for two users gives two different keys.
     */
    public int uId;//用户id
    public double correctRate;
}
