/*
 * Fetches exam list data for a subject, user and type from the server and reports the outcome to a
 * callback. The request is subscribed on the RxJava io scheduler and observed on the Android main
 * thread, so both the success and failure callbacks run on the main thread.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.repository.dataSource.ExamSimulationDataSourceRemote;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamSimulationRemoteDataSource implements ExamSimulationDataSourceRemote {
    private ExamSimulationRemoteDataSource(Context context) {
    }

    private static ExamSimulationRemoteDataSource mInstance;

    /**
     * Creates the shared instance on first use and returns it afterwards.
     */
    public static ExamSimulationRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamSimulationRemoteDataSource(context);
        }
        return mInstance;
    }


    @Override
    public void simulationExamDataForServer(int subjectId, int uId, int type, final ExamSimulationDataCallback callback) {
        ApiService.createNewApiService3().getExamTureList(subjectId, uId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TrueSubjectInfo>() {
            @Override
            public void call(TrueSubjectInfo trueSubjectInfo) {
                callback.onExamSimulationSuccess(trueSubjectInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onExamSimulationFail();
            }
        });
    }
}
