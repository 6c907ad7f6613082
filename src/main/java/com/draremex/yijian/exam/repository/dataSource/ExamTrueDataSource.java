/*
 * Declares the local operations for past-years real papers: querying the paper list and exam
 * records for a subject and course, and saving the list. Query callbacks have one method and no
 * failure case, and the save reports nothing.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.TrueExamListData;

import java.util.ArrayList;

public interface ExamTrueDataSource {

    interface ExamTrueListCallback {
        void onExamTrueList(ArrayList<TrueExamListData> data);
    }

    //查询历年真题列表
    void queryExamTrueListLocalData(int subjectsId, int courseId, ExamTrueListCallback callback);

    interface ExamRecordCallback {
        void onExamRecord(ArrayList<ExamRecordForLib> data);
    }

    //查询考试记录
    void queryExamRecordForTrue(int subjectId,int courseId, ExamRecordCallback callback);

    void saveExamTrueData(ArrayList<TrueExamListData> data);
}
