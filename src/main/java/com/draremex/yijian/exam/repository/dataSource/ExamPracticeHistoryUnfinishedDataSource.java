/*
 * Declares the query for unfinished practice records of a subject and course. Its callback has a
 * single method taking the list and no failure path.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.RecordVo;

import java.util.ArrayList;

public interface ExamPracticeHistoryUnfinishedDataSource {

    interface ExamPracticeHistoryUnfinishedCallback {
        void onExamPracticeHistoryData(ArrayList<RecordVo> data);
    }

    void queryPracticeHistory(int subjectId, int courseId, ExamPracticeHistoryUnfinishedCallback callback);
}
