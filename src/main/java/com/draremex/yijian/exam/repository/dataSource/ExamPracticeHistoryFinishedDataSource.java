/*
 * Declares a paged server request for completed practice history. It takes a page index and a page
 * count passed as a String, and delivers a RecordResponseVo through a success or fail callback.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.RecordResponseVo;

public interface ExamPracticeHistoryFinishedDataSource {

    interface ExamPracticeHistoryFinishedCallback {
        void onExamPracticeHistoryDataSuccess(RecordResponseVo data);
        void onExamPracticeHistoryDataFail();
    }

    void examFinishedDataForServer(int subjectId, int courseId, int pageIndex, String pageCount, ExamPracticeHistoryFinishedCallback callback);

}
