package com.draremex.yijian.utils;

import com.draremex.yijian.exam.bean.ExamTreeData;

import java.util.ArrayList;

/**
 * Keeps in memory where in the chapter tree the practice being done lies (chapter and section
 * positions, with the whole tree), so that finishing it can record which section comes next.
 */
public class ExamTreeDataLibStore {

    private static ExamTreeDataLibStore mInstance;

    private int groupPosition = -1;
    private int childPosition = -1;
    private ArrayList<ExamTreeData> examTreeDataList;

    public static synchronized ExamTreeDataLibStore getInstance() {
        if (mInstance == null) {
            mInstance = new ExamTreeDataLibStore();
        }
        return mInstance;
    }

    private ExamTreeDataLibStore() {
    }

    public void saveExamTreeData(int groupPosition, int childPosition, ArrayList<ExamTreeData> examTreeDataList) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.examTreeDataList = examTreeDataList;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    /** The tree saved with the positions, or null when none is kept. */
    public ArrayList<ExamTreeData> getExamTreeDataList() {
        return examTreeDataList;
    }

    /** Forgets the positions and the tree. */
    public void freeMemory() {
        groupPosition = -1;
        childPosition = -1;
        examTreeDataList = null;
    }
}
