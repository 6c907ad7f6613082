/*
 * Serializable node of a practice tree: children nests nodes of this same type, level gives the
 * depth, and examIds lists the questions under it.
 */
package com.draremex.yijian.bean.exam;

import java.io.Serializable;
import java.util.List;

public class ExamTreeData implements Serializable {

    public int id;
    public int level; // 树状结构的层级
    public int firstId;

    public int secondId;

    public int examCount;
    public int doneExamCount;

    public String name;
    public List<ExamTreeData> children;

    public String rightRate;

    public List<Long> examIds;

}
