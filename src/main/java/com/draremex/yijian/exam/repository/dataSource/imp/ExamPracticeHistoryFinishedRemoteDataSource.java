/*
 * Loads pages of finished practice records from the server and passes each page to a callback. The
 * shared instance from getInstance runs the request on the io scheduler and calls back on the
 * Android main thread. Failures are reported without the Throwable.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.RecordResponseVo;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryFinishedDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamPracticeHistoryFinishedRemoteDataSource implements ExamPracticeHistoryFinishedDataSource {
    /**
     * Created on the first getInstance call; Contexts passed later are ignored.
     */
    private static ExamPracticeHistoryFinishedRemoteDataSource mInstance;

    public static ExamPracticeHistoryFinishedRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamPracticeHistoryFinishedRemoteDataSource(context);
        }
        return mInstance;
    }

    private ExamPracticeHistoryFinishedRemoteDataSource(Context context) {

    }

    @Override
    public void examFinishedDataForServer(int pageSize, int pageNum, int type, String startDate, final ExamPracticeHistoryFinishedCallback callback) {
        // pageSize comes before pageNum in both the signature and the request. Swapping them
        // sends, for example, a page size of 1 and page 20 instead of 20 items on page 1.
        ApiService.createNewApiService3().getRecord(pageSize, pageNum, type, startDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecordResponseVo>() {
                    @Override
                    public void call(RecordResponseVo recordResponseVo) {
                        callback.onExamPracticeHistoryDataSuccess(recordResponseVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamPracticeHistoryDataFail();
                    }
                });
    }
}
