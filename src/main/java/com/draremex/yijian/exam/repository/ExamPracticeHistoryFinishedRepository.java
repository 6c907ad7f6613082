/*
 * Loads one page of finished practice history for a course and type from the remote source and
 * relays the result or the failure to the caller's callback. A single instance is built on first
 * use, with the remote source obtained in its private constructor.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryFinishedDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamPracticeHistoryFinishedRemoteDataSource;

public class ExamPracticeHistoryFinishedRepository implements ExamPracticeHistoryFinishedDataSource {
    private static ExamPracticeHistoryFinishedRepository mInstance;
    private ExamPracticeHistoryFinishedRemoteDataSource remoteDataSource;


    /**
     * Only the first call's context is used; later calls get the cached instance.
     */
    public static ExamPracticeHistoryFinishedRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamPracticeHistoryFinishedRepository(context);
        }
        return mInstance;
    }

    private ExamPracticeHistoryFinishedRepository(Context context) {
        remoteDataSource = ExamPracticeHistoryFinishedRemoteDataSource.getInstance(context);
    }

    @Override
    public void examFinishedDataForServer(int courseId, int type, int page, String key, final ExamPracticeHistoryFinishedCallback callback) {
        // page and key are forwarded unchanged, so any range or format rules for them belong to
        // the remote source; the relay passes the RecordResponseVo on as received.
        remoteDataSource.examFinishedDataForServer(courseId, type, page, key, new ExamPracticeHistoryFinishedCallback() {
            @Override
            public void onExamPracticeHistoryDataSuccess(RecordResponseVo data) {
                callback.onExamPracticeHistoryDataSuccess(data);
            }

            @Override
            public void onExamPracticeHistoryDataFail() {
                callback.onExamPracticeHistoryDataFail();
            }
        });
    }
}
