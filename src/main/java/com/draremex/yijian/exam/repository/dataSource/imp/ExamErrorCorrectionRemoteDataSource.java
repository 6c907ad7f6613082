/*
 * Sends a user's error report for one exam question to the server and passes the reply to a
 * callback. getInstance hands out one shared instance. The request runs on the io scheduler and
 * the callback runs on the Android main thread.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorCorrectionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamErrorCorrectionRemoteDataSource implements ExamErrorCorrectionDataSource {
    /**
     * Created lazily on the first getInstance call; any Context passed later is ignored.
     */
    private static ExamErrorCorrectionRemoteDataSource mInstance;

    public static ExamErrorCorrectionRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamErrorCorrectionRemoteDataSource(context);
        }
        return mInstance;
    }

    private ExamErrorCorrectionRemoteDataSource(Context context) {

    }

    @Override
    public void commitErrorCorrection(String examInfoId, String content, int correctType, final ExamErrorCorrectionCallback callback) {
        // Uses ApiService.createApiService3() rather than the createNewApiService3() factory the
        // other data sources here call. The examInfoId String and the correctType code are
        // forwarded unchanged.
        ApiService.createApiService3().reportExamError(examInfoId, content, correctType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        callback.onErrorCorrectionSuccess(baseInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onErrorCorrectionFail();
                    }
                });
    }
}
