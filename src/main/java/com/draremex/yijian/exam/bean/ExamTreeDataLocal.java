/*
 * Keeps a group position and a child position together with the tree data list.
 */
package com.draremex.yijian.exam.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamTreeDataLocal implements Serializable
{
    public int                   groupPosition;
    public int                   childPosition;
    public ArrayList<ExamTreeData> examTreeDatas;
}
