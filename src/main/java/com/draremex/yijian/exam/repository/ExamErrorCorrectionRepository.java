/*
 * Submits an error-correction report for a question by forwarding the question id, content and
 * type to the remote error-correction source. It relays that source's success result or failure
 * back to the caller's callback. The repository itself is a single instance made on the first
 * getInstance call.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.repository.dataSource.ExamErrorCorrectionDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamErrorCorrectionRemoteDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

public class ExamErrorCorrectionRepository implements ExamErrorCorrectionDataSource {
    private static ExamErrorCorrectionRepository mInstance;
    private ExamErrorCorrectionRemoteDataSource mRemoteDataSource;

    /**
     * Only the context of the first call is used to build the instance and its remote source.
     */
    public static ExamErrorCorrectionRepository getInstance(Context context){
        if (mInstance == null){
            mInstance = new ExamErrorCorrectionRepository(context);
        }
        return mInstance;
    }

    private ExamErrorCorrectionRepository(Context context){
        mRemoteDataSource = ExamErrorCorrectionRemoteDataSource.getInstance(context);
    }

    @Override
    public void commitErrorCorrection(String questionId, String content, int type, final ExamErrorCorrectionCallback callback) {
        // questionId arrives as a String and type as an int, and both are handed on without any
        // conversion or checks.
        mRemoteDataSource.commitErrorCorrection(questionId, content, type, new ExamErrorCorrectionCallback() {
            @Override
            public void onErrorCorrectionSuccess(BaseInfo baseInfo) {
                callback.onErrorCorrectionSuccess(baseInfo);
            }

            @Override
            public void onErrorCorrectionFail() {
                callback.onErrorCorrectionFail();
            }
        });
    }
}
