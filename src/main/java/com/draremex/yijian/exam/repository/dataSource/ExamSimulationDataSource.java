/*
 * Declares the local operations for mock exam papers: querying the paper list and the exam records
 * for a subject and course, and saving a paper list. The queries answer through single-method
 * callbacks with no failure case, while the save returns nothing.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.SimulationExamListData;

import java.util.ArrayList;

public interface ExamSimulationDataSource {

    interface ExamSimulationListCallback {
        void onExamSimulationList(ArrayList<SimulationExamListData> data);
    }

    //查询试卷列表
    void queryExamSimulationListLocalData(int subjectId, int courseId, ExamSimulationListCallback callback);

    interface ExamRecordCallback {
        void onExamRecord(ArrayList<ExamRecordForLib> data);
    }

    //查询考试记录
    void queryExamRecordForTrue(int subjectId, int courseId, ExamRecordCallback callback);

    void saveExamSimulationData(ArrayList<SimulationExamListData> data);
}
