/*
 * Loads the outline trees of a course's wrong questions and collected questions from the server.
 * The shared instance from getInstance runs each request on the io scheduler and calls back on the
 * Android main thread. Both requests return OutLineTreeWrapper and differ only in endpoint and
 * callback.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamErrorRemoteDataSource implements ExamErrorDataSource {
    /**
     * Created once on first use; the Context of later getInstance calls is ignored.
     */
    private static ExamErrorRemoteDataSource mInstance;

    public static ExamErrorRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamErrorRemoteDataSource(context);
        }
        return mInstance;
    }

    private ExamErrorRemoteDataSource(Context context) {

    }

    @Override
    public void examErrorTreeForServer(int type, int courseId, final ExamErrorCallback callback) {
        // type and courseId are passed straight through. The wrapper is handed to
        // onExamErrorSuccess as received, with no check for an empty tree.
        ApiService.createNewApiService3().getErrorExamList(type, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OutLineTreeWrapper>() {
                    @Override
                    public void call(OutLineTreeWrapper outLineTreeWrapper) {
                        callback.onExamErrorSuccess(outLineTreeWrapper);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Throwable is discarded, so the callback only learns that the request
                        // failed.
                        callback.onExamErrorFail();
                    }
                });
    }

    @Override
    public void examCollectionTreeForServer(int type, int courseId, final ExamCollectionCallback callback) {
        // Same flow as examErrorTreeForServer but for collected questions, reporting through the
        // separate ExamCollectionCallback.
        ApiService.createNewApiService3().getCollectionExamList(type, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OutLineTreeWrapper>() {
                    @Override
                    public void call(OutLineTreeWrapper outLineTreeWrapper) {
                        callback.onExamCollectionSuccess(outLineTreeWrapper);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamCollectionFail();
                    }
                });
    }
}
