/*
 * Requests real exam list data for a subject, user and type from the server and reports the result
 * to a callback. The call is subscribed on the io scheduler and observed on the Android main
 * thread, so onExamTrueSuccess and onExamTrueFail both run on the main thread.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.repository.dataSource.ExamTrueDataSourceRemote;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamTrueRemoteDataSource implements ExamTrueDataSourceRemote {
    private ExamTrueRemoteDataSource(Context context) {
    }

    private static ExamTrueRemoteDataSource mInstance;

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static ExamTrueRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamTrueRemoteDataSource(context);
        }
        return mInstance;
    }


    @Override
    public void trueExamDataForServer(int subjectId, int uId, int type, final ExamTrueDataCallback callback) {
        // Uses the same getExamTureList request as ExamSimulationRemoteDataSource; only the
        // callback differs.
        ApiService.createNewApiService3().getExamTureList(subjectId, uId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TrueSubjectInfo>() {
            @Override
            public void call(TrueSubjectInfo trueSubjectInfo) {
                callback.onExamTrueSuccess(trueSubjectInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onExamTrueFail();
            }
        });
    }
}
