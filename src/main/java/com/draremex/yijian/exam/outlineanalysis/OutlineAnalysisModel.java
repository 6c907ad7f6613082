/*
 * Loads the videos for an outline and performs the same collection and video-evaluation requests
 * as OutlineAnalysisFgModel, reporting each result through a Callback. Each method subscribes to
 * one ApiService.createNewApiService3 call on the IO scheduler and observes on the Android main
 * thread. A response whose s is 1 goes to onSuccess; any other goes to onFailure with its m
 * message. Request errors surface only as onFailure with a fixed Chinese network message, and
 * onComplete does not follow them.
 */
package com.draremex.yijian.exam.outlineanalysis;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.OutlineVideoVo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OutlineAnalysisModel implements IOutlineAnalysisContract.Model {

    @Override
    public void getVideoListByOutlineId(int outlineId, final Callback<OutlineVideoVo> callback) {
        ApiService.createNewApiService3().getVideoListByOutlineId(outlineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OutlineVideoVo>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onSuccess or onFailure from onNext. It is not reached when
                        // the request errors, so it cannot be the only place that ends a loading
                        // state.
                        callback.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(OutlineVideoVo vo) {
                        // The s check is the only success test, so a response with s == 1 reaches
                        // onSuccess whatever its other fields contain.
                        if (vo.s == 1)
                            callback.onSuccess(vo);
                        else
                            callback.onFailure(vo.m);
                    }
                });
    }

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
