package com.draremex.yijian.utils;

import com.draremex.yijian.exam.bean.ExamLib;

import java.util.ArrayList;

/**
 * Hands the questions of one practice from screen to screen in memory: the question pages save
 * them, the answer sheet and the report read them, and the report hands them back to the question
 * pages to show the analysis.
 */
public class ExamDataLibStore {

    private static ExamDataLibStore mInstance;

    private ArrayList<ExamLib> examList;

    public static synchronized ExamDataLibStore getInstance() {
        if (mInstance == null) {
            mInstance = new ExamDataLibStore();
        }
        return mInstance;
    }

    private ExamDataLibStore() {
    }

    public void saveExamDataLib(ArrayList<ExamLib> examList) {
        this.examList = examList;
    }

    /** The questions saved last, or null after clear. */
    public ArrayList<ExamLib> getExamList() {
        return examList;
    }

    public void clear() {
        examList = null;
    }
}
