/*
 * Local database row, mapped by LiteOrm, for one node of a per-user question tree. It holds
 * counts, correct rate, level, ancestor ids, child and question ids, and the subtree both as a map
 * and as a list. The key is set by the app, so genId must run once categoryId, subjectId, treeId
 * and uId are set and before saving, or id stays null.
 */
package com.draremex.yijian.exam.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;
import java.util.HashMap;

@Table("ExamTree")
public class ExamTree
{
    @PrimaryKey(AssignType.BY_MYSELF)
    public String                                  id;                 // id等于categoryid+subjectid+treeId+uid
    public int                                     uId;
    public int                                     categoryId;
    public int                                     subjectId;
    public int                                     treeId;
    public int                                     doneExamCount;
    public int                                     examCount;
    public String                                  name;
    public int                                     level;               // 当前层次
    public float                                   rightRate;           // 当前节点的正确率
    public int                                     firstId;
    public int                                     secondId;
    public int                                     thirdId;
    public ArrayList<Integer> childIds;
    public ArrayList<Integer> examIds;
    /**
     * Keyed by Integer; nothing here keeps this map consistent with examTreeDatas.
     */
    public HashMap<Integer, ExamTreeData> children;           // 存储当前节点的子树
    public ArrayList<ExamTreeData>        examTreeDatas;

    public void genId()
    {
        // The ids are joined with "_". For example categoryId 1, subjectId 2, treeId 30 and uId 4
        // give "1_2_30_4". The order here also differs from ExamLastPractice, which ends
        // with uid after subjectId.
        id = "" + categoryId + "_" + subjectId + "_" + treeId + "_" + uId;
    }
}
