/*
 * Fetches banner ads, a live course by id, today's lives for a teacher, a goods list and a goods'
 * video lives from the server, and turns each response into a success or failure callback. Every
 * request builds an Rx observable from an ApiService factory, runs it on the IO scheduler and
 * delivers results on the Android main thread. The subscriber's onSuccess checks the status field
 * s against 1, and for most calls also checks the data, before calling the success method; other
 * outcomes and stream errors go to the failure method. One lazily created instance is shared.
 */
package com.draremex.yijian.study.repository;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.other.bean.AdvParam;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.GetGoodsVideoListResponse;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.bean.GetLiveByIdResponse;
import com.draremex.yijian.video.bean.GetTodayLiveResponse;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyRemoteDataSource implements StudyDataSource {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static StudyRemoteDataSource mInstance;

    /**
     * The Context is accepted but not stored, so the instance holds no reference to an Activity.
     */
    private StudyRemoteDataSource(Context context) {

    }

    /**
     * Only the Context of the first call matters; later calls return the existing instance and
     * ignore their argument.
     */
    public static StudyRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new StudyRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void getBannerData(int type,int positionid, String terminal, final OnGetBannerDataCallback callback) {
        // Network work runs on the IO scheduler and callbacks run on the main thread, so callers
        // may touch views directly in them.
        ApiService.createNewApiService3().getAdvList(type,positionid, terminal,"1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetAdvListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error delivered by the stream reports failure with no detail, the
                        // same as a bad status.
                        callback.onGetBannerDataFailed();
                    }

                    @Override
                    public void onSuccess(GetAdvListResponse getAdvListResponse) {
                        // Success needs a non-null response, s equal to 1 and non-null data; an
                        // empty list still counts as success and reaches onGetBannerData empty,
                        // unlike the today-live and goods calls.
                        if (getAdvListResponse == null
                                || getAdvListResponse.s != 1 || getAdvListResponse.data == null) {
                            callback.onGetBannerDataFailed();
                        } else {
                            callback.onGetBannerData(generateAdvParams(getAdvListResponse.data));
                        }

                    }
                });
    }

    /**
     * Parses each item's param JSON string into its advParam field and returns the same list,
     * changed in place; an empty list comes back untouched.
     */
    private ArrayList<Advo> generateAdvParams(ArrayList<Advo> data) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).advParam = GsonUtils.fromJson(data.get(i).param, AdvParam.class);
        }
        return data;
    }

    @Override
    public void getLiveById(int id, final OnGetLiveByIdCallback callback) {
        // observeOn comes before subscribeOn here, the reverse of the other calls, but the request
        // still runs on IO and results still arrive on the main thread.
        ApiService.createNewApiService3().getLiveById(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<GetLiveByIdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors get a fixed message, while server-side failures below pass
                        // on the server's own message m.
                        callback.onGetLiveByIdFailed("请求失败");
                    }

                    @Override
                    public void onSuccess(GetLiveByIdResponse liveByIdResponse) {
                        // With s equal to 1 the data is converted to a LiveCourse through
                        // BeanUtil; any other status forwards m to the failure callback.
                        if (liveByIdResponse.s == 1) {
                            LiveCourse course = BeanUtil.convertToLiveCourse(liveByIdResponse.data);
                            callback.onGetLiveById(course);
                        } else {
                            callback.onGetLiveByIdFailed(liveByIdResponse.m);
                        }
                    }
                });
    }

    @Override
    public void getTodayLive(int teacherId, final OnGetToadyLiveCallback callback) {
        // Uses createApiService3, not the createNewApiService3 factory of the other calls, and
        // bounds the query with the start and end of the current day from TimeUtils.
        ApiService.createApiService3().getTodayLive(teacherId, 1, 1, 1,
                TimeUtils.getTodayStartTime(), TimeUtils.getTodayEndTime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<GetTodayLiveResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGetToadyLiveFailed();
                    }

                    @Override
                    public void onSuccess(GetTodayLiveResponse getTodayLiveResponse) {
                        // An empty liveList is reported as failure, so callers receive only
                        // non-empty lists; data is dereferenced without a null check.
                        if (getTodayLiveResponse.s == 1 && getTodayLiveResponse.data.liveList.size() != 0) {
                            callback.onGetToadyLive(getTodayLiveResponse.data.liveList);
                        } else {
                            callback.onGetToadyLiveFailed();
                        }
                    }
                });
    }

    @Override
    public void getGoodsList(int type, int siteVersionId, String keyword, String sortField, String sortOrder, final OnGetGoodsListCallback callback) {
        ApiService.createNewApiService3().getGoodsList(type, siteVersionId, keyword, sortField, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<NewExclusiveGoodsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the failure callback, which carries no
                        // detail.
                        e.printStackTrace();
                        callback.onGetFaild();

                    }

                    @Override
                    public void onSuccess(NewExclusiveGoodsResponse newExclusiveGoodsResponse) {
                        // Three checks must all pass: s equal to 1, data non-null and at least one
                        // item; for example s equal to 1 with an empty list still ends in
                        // onGetFaild, so callers cannot tell an empty result from an error.
                        if (newExclusiveGoodsResponse.s == 1) {

                            if (newExclusiveGoodsResponse.data != null) {
                                if (newExclusiveGoodsResponse.data.size() > 0) {
                                    callback.onGetGoodsList(newExclusiveGoodsResponse.data);
                                } else {
                                    callback.onGetFaild();
                                }

                            } else {
                                callback.onGetFaild();
                            }
                        } else {
                            callback.onGetFaild();
                        }

                    }
                });
    }

    @Override
    public void getGoodsVideoList(int goodsId, final OnGetGoodsVideoListCallback callback) {
        ApiService.createNewApiService3().getGoodsVideoList(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetGoodsVideoListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onGetFaild();

                    }

                    @Override
                    public void onSuccess(GetGoodsVideoListResponse getGoodsVideoListResponse) {
                        // Same three-step check as the goods list, applied to the lives list
                        // inside data, which must also be non-null.
                        if (getGoodsVideoListResponse.s == 1) {
                            if (getGoodsVideoListResponse.data != null) {
                                if (getGoodsVideoListResponse.data.lives != null && getGoodsVideoListResponse.data.lives.size() > 0) {
                                    // The video callback reuses the method name onGetGoodsList but
                                    // receives LiveVo items.
                                    callback.onGetGoodsList(getGoodsVideoListResponse.data.lives);
                                } else {
                                    callback.onGetFaild();
                                }
                            } else {
                                callback.onGetFaild();
                            }
                        } else {
                            callback.onGetFaild();
                        }

                    }
                });
    }
}
