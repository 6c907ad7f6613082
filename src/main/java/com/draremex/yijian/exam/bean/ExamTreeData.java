/*
 * Serializable tree node with counts, level and rate. children nests the same type to any depth,
 * and examIds lists the node's question ids.
 */
package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamTreeData implements Serializable
{
    public int                   doneExamCount;
    public int                   examCount;
    public String                name;
    public int                   level;                       // 当前层次
    public int                   id;
    public float                 rightRate;                   // 当前节点的正确率
    public int                   firstId;
    public int                   secondId;
    public ArrayList<ExamTreeData> children;                    // 存储当前节点的子树
    public ArrayList<Integer>              examIds;
}
