/*
 * Local database row, mapped by LiteOrm annotations, that saves where a practice session stood:
 * outline, browse and entry modes, done type, list positions and the tree data list. Its primary
 * key is assigned by the app, so genId must run after categoryId, subjectId and uid are set and
 * before saving. Until then id stays null.
 */
package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;

@Table("ExamLastPractice")
public class ExamLastPractice
{
    @PrimaryKey(AssignType.BY_MYSELF)
    public String             id;                 // id等于categoryid+subjectid+uid
    public int                subjectId;
    public int                categoryId;
    public int                uid;
    public int                outlineId;
    public int                examBrowseMode;    // 试题信息展示模式
    public String             examEnterType;     // 试题进入方式
    public int                type;
    public String             outlineName;
    public int                doneType;           // 完成方式
    public int                childPosition;
    public int                groupPosition;
    public ArrayList<ExamTreeData> examTreeDataList;

    public void genId()
    {
        // This is string joining, not addition, with "_" between the ids. For example categoryId
        // 12, subjectId 3 and uid 45 give "12_3_45".
        id = "" + categoryId + "_" + subjectId + "_" + uid;
    }
}
