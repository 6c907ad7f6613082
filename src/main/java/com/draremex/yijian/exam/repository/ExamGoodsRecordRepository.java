/*
 * Serves two kinds of records from one shared object: recent records for a goods id, and pages of
 * finished practice history. The constructor takes two remote sources, one for each interface the
 * class implements. Each method forwards to its own source and relays success or failure to the
 * caller's callback unchanged.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamGoodsRecord;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.repository.dataSource.ExamGoodsRecordDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryFinishedDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamGoodsRecordRemoteDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamPracticeHistoryFinishedRemoteDataSource;

public class ExamGoodsRecordRepository implements ExamGoodsRecordDataSource, ExamPracticeHistoryFinishedDataSource {
    private static ExamGoodsRecordRepository mInstance;

    private ExamGoodsRecordRemoteDataSource mRemoteDataSource;
    /**
     * Obtained through the same getInstance call that ExamPracticeHistoryFinishedRepository uses
     * for its finished-history requests.
     */
    private ExamPracticeHistoryFinishedRemoteDataSource trueHistoryRemoteDataSource;

    private ExamGoodsRecordRepository(Context context) {
        mRemoteDataSource = ExamGoodsRecordRemoteDataSource.getInstance(context);
        trueHistoryRemoteDataSource = ExamPracticeHistoryFinishedRemoteDataSource.getInstance(context);
    }

    /**
     * Returns the instance made on the first call; the context of later calls is not used.
     */
    public static ExamGoodsRecordRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamGoodsRecordRepository(context);
        }
        return mInstance;
    }

    @Override
    public void getRecentRecords(int goodsId, final ExamGoodsRecordCallback callback) {
        mRemoteDataSource.getRecentRecords(goodsId, new ExamGoodsRecordCallback() {
            @Override
            public void onExamGoodsRecordSuccess(ExamGoodsRecord data) {
                callback.onExamGoodsRecordSuccess(data);
            }

            @Override
            public void onExamGoodsRecordFail() {
                callback.onExamGoodsRecordFail();
            }
        });
    }

    @Override
    public void examFinishedDataForServer(int courseId, int type, int page, String from, final ExamPracticeHistoryFinishedCallback callback) {
        // The fourth argument, named from here, goes to the same parameter position that
        // ExamPracticeHistoryFinishedRepository names key.
        trueHistoryRemoteDataSource.examFinishedDataForServer(courseId, type, page, from,
                new ExamPracticeHistoryFinishedCallback() {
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
