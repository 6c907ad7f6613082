/*
 * Loads a goods' detail and its live course syllabus from the remote API and caches the results in
 * one shared instance. getLiveSyllabus flattens the subjects' modules into one group list and
 * creates two position-keyed child maps, one for live lessons and one for videos.
 * getLiveSyllabusChild later fetches one module's detail and replaces that module's entry in the
 * matching map. All requests run on an io thread and deliver results on the Android main thread,
 * so the cached fields are written there. getChildLiveDataList hands out the live map that these
 * fills update.
 */
package com.draremex.yijian.study.goods.repository.dataSource.impl;

import android.content.Context;
import android.util.SparseArray;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;
import com.draremex.yijian.study.goods.bean.GetModuleDetailResponse;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsInfo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveByMonthVo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.SubjectVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.goods.repository.dataSource.LiveInfoDataSource;

import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveInfoRemoteDataSource implements LiveInfoDataSource {
    private static LiveInfoRemoteDataSource mInstance;

    /**
     * Sale data from the last successful getGoodsDetail; null before that.
     */
    private Goods4SaleVo goodsInfoData;

    /**
     * Modules of all subjects in response order; a module's index here is the group position used
     * as the key in both child maps.
     */
    private ArrayList<GoodsModuleVo> goodsModuleGroupDataList;
    /**
     * Group position to live lessons, with a key only for modules that had finished lives when the
     * syllabus loaded.
     */
    private SparseArray<ArrayList<LiveVo>> goodsModuleChildLiveDataList;
    /**
     * Group position to videos, with a key only for modules that had finished videos and no
     * finished lives when the syllabus loaded.
     */
    private SparseArray<ArrayList<VideoVo>> goodsModuleChildVideoDataList;

    private LiveInfoRemoteDataSource(Context context) {
    }

    public static LiveInfoRemoteDataSource getInstance(Context context){
        if (mInstance == null){
            mInstance = new LiveInfoRemoteDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void getGoodsDetail(long goodsId, String goodsType, final GetGoodsDetailCallback callback) {
        ApiService.createNewApiService3().getGoodsDetail(goodsId, goodsType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GoodsInfo>() {
                    @Override
                    public void call(GoodsInfo goodsInfo) {
                        // Written before the callback, so getGoodsInfoData sees it from within
                        // onGetGoodsDetail.
                        goodsInfoData = goodsInfo.data;

                        callback.onGetGoodsDetail(goodsInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onGetGoodsDetailFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public Goods4SaleVo getGoodsInfoData() {
        return goodsInfoData;
    }

    @Override
    public void getLiveSyllabus(long goodsId, final GetLiveSyllabusCallback callback) {
        ApiService.createNewApiService3().getGoodsModules(goodsId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GetGoodsModulesResponse>() {
                    @Override
                    public void call(GetGoodsModulesResponse getGoodsModulesResponse) {
                        // Only s == 1 fills the cache and calls back. Any other response, or a
                        // failed request, keeps the previous syllabus and calls the failed callback.
                        if (getGoodsModulesResponse != null && getGoodsModulesResponse.s == 1){
                            // Flattens the subjects into one list: subject 0 with modules m0 and
                            // m1 and subject 1 with m2 give groups m0, m1 and m2 at positions 0, 1
                            // and 2.
                            ArrayList<GoodsModuleVo> subjectVoGroupDataList = new ArrayList<>();
                            ArrayList<SubjectVo> subjects = getGoodsModulesResponse.data.subjects;
                            int subjectSize = subjects.size();
                            for (int i = 0;i < subjectSize;i++){
                                ArrayList<GoodsModuleVo> modules = subjects.get(i).modules;
                                int moduleSize = modules.size();
                                for (int j = 0;j < moduleSize;j++){
                                    subjectVoGroupDataList.add(modules.get(j));
                                }
                            }

                            // The new list and maps replace the old ones, so entries filled by
                            // earlier getLiveSyllabusChild calls are dropped.
                            goodsModuleGroupDataList = subjectVoGroupDataList;
                            goodsModuleChildLiveDataList = new SparseArray<>();
                            goodsModuleChildVideoDataList = new SparseArray<>();
                            // Empty placeholders; each one list instance is put under every
                            // matching key until getLiveSyllabusChild replaces that key's entry.
                            ArrayList<LiveVo> liveVos = new ArrayList<>();
                            ArrayList<VideoVo> videoVos = new ArrayList<>();
                            int size = goodsModuleGroupDataList.size();
                            for (int i = 0;i < size;i++){
                                // Lives are checked first, so a module with both finished lives
                                // and finished videos gets only a live key, and a module with
                                // neither gets no key in either map.
                                if(goodsModuleGroupDataList.get(i).finishLiveTotal > 0){
                                    goodsModuleChildLiveDataList.put(i, liveVos);
                                }else if(goodsModuleGroupDataList.get(i).finishVideoTotal > 0){
                                    goodsModuleChildVideoDataList.put(i, videoVos);
                                }
                            }

                            // The caller receives the cached objects themselves, so later fills by
                            // getLiveSyllabusChild appear in these same maps.
                            callback.onGetLiveSyllabus(goodsModuleGroupDataList, goodsModuleChildLiveDataList, goodsModuleChildVideoDataList);
                        }else{
                            // Passes the server message, or null when the response itself is null.
                            callback.onGetLiveSyllabusFailed(getGoodsModulesResponse == null ? null : getGoodsModulesResponse.m);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onGetLiveSyllabusFailed(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getLiveSyllabusChild(int groupPosition, final GetLiveSyllabusChildCallback callback) {
        // Needs a prior successful getLiveSyllabus: groupPosition indexes
        // goodsModuleGroupDataList, and the module there supplies the three ids for the detail
        // request.
        int moduleId = goodsModuleGroupDataList.get(groupPosition).moduleId;
        int goodsCatalogId = goodsModuleGroupDataList.get(groupPosition).goodsCatalogId;
        int goodsId = goodsModuleGroupDataList.get(groupPosition).goodsId;
        ApiService.createNewApiService3().getModuleDetail(moduleId, goodsCatalogId, goodsId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<GetModuleDetailResponse>() {
                    @Override
                    public void call(GetModuleDetailResponse getModuleDetailResponse) {
                        // Fails unless s is 1, data is present, and at least one of lives or
                        // videos is non-empty.
                        if (getModuleDetailResponse.s == 1 && getModuleDetailResponse.data != null) {
                            if ((getModuleDetailResponse.data.lives != null && getModuleDetailResponse.data.lives.size() != 0) ||
                                    (getModuleDetailResponse.data.videos != null && getModuleDetailResponse.data.videos.size() != 0)) {
                                // type 1 fills the live map and type 0 the video map; any other
                                // type changes neither map but still reaches the success callback.
                                if (getModuleDetailResponse.data.type == 1) {
                                    ArrayList<LiveVo> currentModuleLiveData = new ArrayList<>();
                                    int size = getModuleDetailResponse.data.lives.size();
                                    // Joins each month's currentLives in order, skipping null or
                                    // empty months, then reverses the whole list: months [l1, l2]
                                    // and [l3] give l3, l2, l1.
                                    for (int j = 0; j < size; j++) {
                                        LiveByMonthVo liveByMonthVo = getModuleDetailResponse.data.lives.get(j);
                                        if (liveByMonthVo.currentLives != null && liveByMonthVo.currentLives.size() != 0) {
                                            currentModuleLiveData.addAll(liveByMonthVo.currentLives);
                                        }
                                    }
                                    Collections.reverse(currentModuleLiveData);
                                    goodsModuleChildLiveDataList.put(groupPosition, currentModuleLiveData);
                                } else if (getModuleDetailResponse.data.type == 0) {
                                    ArrayList<VideoVo> currentModuleVideoData = new ArrayList<>();
                                    // Copies the videos into a fresh list so reversing does not
                                    // reorder the response's own list.
                                    currentModuleVideoData.addAll(getModuleDetailResponse.data.videos);
                                    Collections.reverse(currentModuleVideoData);
                                    goodsModuleChildVideoDataList.put(groupPosition, currentModuleVideoData);
                                }

                                // Fired after the map is updated, so getChildLiveDataList already
                                // holds the new entry.
                                callback.onGetLiveSyllabusChild(groupPosition);
                            }else{
                                callback.onGetLiveSyllabusChildFailed();
                            }
                        }else{
                            callback.onGetLiveSyllabusChildFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request leaves both maps unchanged.
                        callback.onGetLiveSyllabusChildFailed();
                    }
                });
    }

    @Override
    public SparseArray<ArrayList<LiveVo>> getChildLiveDataList() {
        return goodsModuleChildLiveDataList;
    }
}
