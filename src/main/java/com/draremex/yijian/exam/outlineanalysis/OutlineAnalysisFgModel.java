/*
 * Sends exam-collection requests to the server and reports each result through a Callback: adding
 * an item to the collection, removing it, and uploading the evaluate flag and watch time for a
 * video analysis. Every method gets a service from ApiService.createNewApiService3, runs the
 * request on RxJava's IO scheduler and delivers results on the Android main thread, so callbacks
 * may update views directly. The methods share no state and can be called in any order.
 */
package com.draremex.yijian.exam.outlineanalysis;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OutlineAnalysisFgModel implements IOutlineAnalysisFgContract.Model {

    @Override
    public void collectionExamForServer(int type, int examid, final Callback<BaseInfo> callback) {
        ApiService.createNewApiService3().examCollection(type, examid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.s == 1) {
                            callback.onSuccess(baseInfo);
                        } else {
                            callback.onFailure(baseInfo.m);
                        }
                    }
                });
    }

    @Override
    public void collectionCancelExamForServer(int type, int examid, final Callback<BaseInfo> callback) {
        ApiService.createNewApiService3().deleteExamCollectioCancel(type, examid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.s == 1) {
                            callback.onSuccess(baseInfo);
                        } else {
                            callback.onFailure(baseInfo.m);
                        }
                    }
                });
    }

    @Override
    public void uploadVideoAnalysisUserComment(long collectId,int kpointId,boolean evaluate,int watchTime,final Callback<BaseInfo> callback) {
        ApiService.createNewApiService3().uploadVideoAnalysisUserComment(collectId,kpointId,evaluate,watchTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseInfo>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(BaseInfo baseInfo) {
                        if (baseInfo.s == 1) {
                            callback.onSuccess(baseInfo);
                        } else {
                            callback.onFailure(baseInfo.m);
                        }
                    }
                });
    }
}
