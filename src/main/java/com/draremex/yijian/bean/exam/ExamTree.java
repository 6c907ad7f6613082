package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.util.ArrayList;
import java.util.HashMap;

@Table("ExamTree")
public class ExamTree {

    public int categoryId;
    public int subjectId;
    public int doneExamCount;
    public int examCount;
    public ArrayList<Integer> childIds;
    public HashMap<Integer, ExamTreeData> children;
    public int level;
    public int firstId;
    public int secondId;
    public int thirdId;
    public String name;
    public String rightRate; // 用于考点页面显示正确率
    public int treeId;
    public ArrayList<ExamTreeData> examTreeDatas;
    public ArrayList<Long> examIds;
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public int uId;

    /**
     * Joins the ids with "_", so categoryId 1, subjectId 2, treeId 30 and uId 4 give
     * "1_2_30_4". The key is app-assigned, so call this before saving.
     */
    public void genId() {
        this.id = "" + categoryId + "_" + subjectId + "_" + treeId + "_" + uId;
    }
}
