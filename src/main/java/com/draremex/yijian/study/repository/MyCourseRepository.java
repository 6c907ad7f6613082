/*
 * Loads my-course data through ApiService for MyCourseDataSource callbacks. Requests are
 * subscribed on the io scheduler and results arrive on the Android main thread. Each response
 * becomes a data call only when s equals 1 and its payload is present, and non-empty where the
 * payload is a list or the subjects of the module tree. Every other response and every stream
 * error becomes the failure call, without logging.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.GoodsExamListInfo;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;
import com.draremex.yijian.study.goods.bean.GetModuleDetailResponse;
import com.draremex.yijian.study.goods.bean.LiveGoods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCourseRepository implements MyCourseDataSource {

    /**
     * Single shared repository, created on the first getInstance call and reused afterwards.
     */
    private static MyCourseRepository instance;

    public static MyCourseRepository getInstance() {
        if (instance == null) {
            instance = new MyCourseRepository();
        }
        return instance;
    }

    /**
     * 获取我的课程课程列表
     *
     * @param courseType 课程类型
     */
    @Override
    public void getMyCourse(int courseType, final OnMyCourseCallback callback) {

        // courseType is passed through with a fixed second argument of 0.
        ApiService.createApiService3().getUserGoods(courseType, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveGoods>() {
                    @Override
                    public void call(LiveGoods liveGoods) {
                        // An empty course list is reported through onGetFail, the same as a failed
                        // request.
                        if (liveGoods.s == 1 && liveGoods.getData() != null) {
                            if (liveGoods.getData().size() > 0) {
                                callback.onGetData(liveGoods.getData());
                            } else {
                                callback.onGetFail();
                            }
                        } else {
                            callback.onGetFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onGetFail();
                    }
                });
    }

    /**
     * 获取我的课程根据点击的我的课程获取当前课程列表
     *
     * @param goodsId  商品id
     * @param callback 回调
     */
    @Override
    public void getMyModule(int goodsId, final OnMyModuleCallback callback) {


        // Calls the same endpoint as MasterTeacherRepository.getGoodsModules but passes on only
        // the data part of the response.
        ApiService.createNewApiService3().getGoodsModules(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetGoodsModulesResponse>() {
                    @Override
                    public void call(GetGoodsModulesResponse getGoodsModulesResponse) {
                        // Example: s equal to 1 with data present but an empty subjects list still
                        // ends in onGetFaild.
                        if (getGoodsModulesResponse.s == 1 && getGoodsModulesResponse.data != null && getGoodsModulesResponse.data.subjects != null && getGoodsModulesResponse.data.subjects.size() > 0) {
                            callback.onGetData(getGoodsModulesResponse.data);
                        } else {
                            callback.onGetFaild();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onGetFaild();
                    }
                });

    }

    /**
     * 根据goodsId获取商品模块
     */
    @Override
    public void getExamModule(int goodsId, final OnExamModuleCallback callback) {

        // Success needs s equal to 1 and a non-empty data list; an empty list counts as failure.
        ApiService.createNewApiService3().getGoodsExamModule(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsExamListInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onGetFaild();
                    }

                    @Override
                    public void onNext(GoodsExamListInfo getGoodsExamList) {
                        if (1 == getGoodsExamList.s) {
                            if(getGoodsExamList.data !=null && getGoodsExamList.data.size() > 0){
                                callback.onGetData(getGoodsExamList.data);
                            }else{
                                callback.onGetFaild();
                            }
                        } else {
                            callback.onGetFaild();
                        }
                    }
                });
    }

    /**
     * 根据点击的模块的子列表
     * @param goodsId 商品Id
     * @param moduleId 模块id
     * @param subjectId 科目id
     * @param callback 回调
     */
    @Override
    public void getMyModuleChild(int goodsId, int moduleId,int subjectId, final OnMyModuleChildCallback callback) {
        // The endpoint takes subjectId, moduleId, goodsId, the reverse of this method's parameter
        // order, so the arguments must stay in this order.
        ApiService.createNewApiService3().getModuleDetail(subjectId, moduleId, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetModuleDetailResponse>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   callback.onGetFaild();
                               }

                               @Override
                               public void onNext(GetModuleDetailResponse moduleDetailResponse) {
                                   if (1 == moduleDetailResponse.s) {
                                       // s equal to 1 with null data is still reported as a
                                       // failure.
                                       if (moduleDetailResponse.data != null) {
                                           callback.onGetData(moduleDetailResponse.data);
                                       }else{
                                           callback.onGetFaild();
                                       }

                                   } else {
                                       callback.onGetFaild();
                                   }

                               }
                           }

                );
    }
}
