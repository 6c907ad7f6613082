/*
 * Reads unfinished practice history for a course and type from a local data source, not the
 * network, and hands the list to the caller's callback. The single instance is made on the first
 * getInstance call.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryUnfinishedDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamPracticeHistoryUnfinishedLocalDataSource;

import java.util.ArrayList;

public class ExamPracticeHistoryUnfinishedRepository implements ExamPracticeHistoryUnfinishedDataSource {
    private static ExamPracticeHistoryUnfinishedRepository mInstance;
    private ExamPracticeHistoryUnfinishedLocalDataSource localDataSource;

    /**
     * Context from later calls is ignored once the instance exists.
     */
    public static ExamPracticeHistoryUnfinishedRepository getInstance(Context context){
        if (mInstance == null){
            mInstance = new ExamPracticeHistoryUnfinishedRepository(context);
        }
        return mInstance;
    }

    private ExamPracticeHistoryUnfinishedRepository(Context context){
        localDataSource = ExamPracticeHistoryUnfinishedLocalDataSource.getInstance(context);
    }

    @Override
    public void queryPracticeHistory(int courseId, int type,
                                     final ExamPracticeHistoryUnfinishedCallback callback) {
        // The callback has no failure method, so whatever outcome the local source reports arrives
        // through onExamPracticeHistoryData, with the list reference passed on as received.
        localDataSource.queryPracticeHistory(courseId, type, new ExamPracticeHistoryUnfinishedCallback() {
            @Override
            public void onExamPracticeHistoryData(ArrayList<RecordVo> datas) {
                callback.onExamPracticeHistoryData(datas);
            }
        });
    }
}
