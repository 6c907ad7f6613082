/*
 * Sends exam requests to the server for the chapter tree, the done-question statistics, a check on
 * whether practice records need syncing, and the sync itself. Every request is subscribed on the
 * io scheduler and observed on the Android main thread, so each callback runs on the main thread.
 * Results reach the callback through the onSuccess method of a BaseSubscriber and errors through
 * onError, while onCompleted does nothing. The first two requests go through createNewApiService3
 * and the last two through createApiService3.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.repository.dataSource.ExamSingleDataSourceRemote;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**访问服务器端数据源实现类
 */

public class ExamSingleRemoteDataSource implements ExamSingleDataSourceRemote{
    private ExamSingleRemoteDataSource(Context context) {
    }

    private static ExamSingleRemoteDataSource mInstance;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static ExamSingleRemoteDataSource getInstance(Context context){
        if (mInstance == null){
            mInstance = new ExamSingleRemoteDataSource(context);
        }
        return mInstance;
    }


    @Override
    public void examTreeForServer(int uId, int subjectId, final ExamTreeCallback callback) {
        // The arguments pass through in the order uId, subjectId, matching getChapterExamList.
        ApiService.createNewApiService3().getChapterExamList(uId, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<OutLineTreeWrapper>() {
            @Override
            public void onSuccess(OutLineTreeWrapper outLineTreeWrapper) {
                callback.onExamTreeSuccess(outLineTreeWrapper);
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // The throwable is dropped, so the callback learns only that the request failed.
                callback.onExamTreeFail();
            }
        });
    }

    @Override
    public void examStatisticsForServer(int uId, int subjectId, final ExamStatisticsCallback callback) {
        // Uses the same scheduling and error handling as examTreeForServer and passes the response
        // unchanged to onExamStatisticsSuccess.
        ApiService.createNewApiService3().getCusDoneStatistics(uId,subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<GetCusDoneStatisticsBean>() {
            @Override
            public void onSuccess(GetCusDoneStatisticsBean getCusDoneStatisticsBean) {
                callback.onExamStatisticsSuccess(getCusDoneStatisticsBean);
            }
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                callback.onExamStatisticsFail();
            }
        });
    }

    /**
     * 检查是否需要同步做题记录
     * @param subjectId
     * @param callback
     */
    @Override
    public void checkSynExamRecord(int subjectId, final ExamCheckSynCallback callback) {
        // Only the subject id is sent with this request; no user id is passed.
        ApiService.createApiService3().checkSynExamRecord(subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CheckSynExamRecord>() {
            @Override
            public void onSuccess(CheckSynExamRecord bean) {
               callback.onExamCheckSynSuccess(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The error itself is not passed on to the callback.
                callback.onExamCheckSynFail();
            }
        });
    }

    @Override
    public void synExamRecord(int uid, final ExamSynRecordCallback callback) {
        // Takes only the user id, and the outcome arrives on the main thread as a BaseInfo.
        ApiService.createApiService3().synExamRecord(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseInfo>() {
            @Override
            public void onSuccess(BaseInfo bean) {
               callback.onExamSynRecordSuccess(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Reports the failure without the throwable.
                callback.onExamSynRecordFail();
            }
        });
    }
}
