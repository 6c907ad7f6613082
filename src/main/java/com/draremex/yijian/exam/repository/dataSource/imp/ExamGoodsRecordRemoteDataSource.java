/*
 * Fetches a course's recent goods records from the server and hands them to a callback. The
 * request runs on the io scheduler and the callback runs on the Android main thread. One instance,
 * created on the first getInstance call, is shared.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ExamGoodsRecord;
import com.draremex.yijian.exam.repository.dataSource.ExamGoodsRecordDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamGoodsRecordRemoteDataSource implements ExamGoodsRecordDataSource {
    private static ExamGoodsRecordRemoteDataSource mInstance;

    public static ExamGoodsRecordRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamGoodsRecordRemoteDataSource(context);
        }
        return mInstance;
    }

    /**
     * The Context argument is not kept.
     */
    private ExamGoodsRecordRemoteDataSource(Context context) {

    }

    @Override
    public void getRecentRecords(int courseId, final ExamGoodsRecordCallback callback) {
        // The returned Subscription is not kept, so the call cannot be cancelled and the callback
        // may run after its screen has closed.
        ApiService.createNewApiService3().getRecentRecords(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamGoodsRecord>() {
                    @Override
                    public void call(ExamGoodsRecord examGoodsRecord) {
                        callback.onExamGoodsRecordSuccess(examGoodsRecord);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamGoodsRecordFail();
                    }
                });
    }
}
