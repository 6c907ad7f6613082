/*
 * Fetches master-teacher goods, goods modules and purchased or shared video lists through
 * ApiService and passes the results to MasterTeacherDataSource callbacks. Each request is
 * subscribed on the RxJava io scheduler and observed on the Android main thread, so callbacks can
 * update views directly. A response counts as success only when its s field is 1, and for video
 * lists only when the data list is also non-empty. Any other response, and any stream error,
 * reaches the callback's getFaild.
 */
package com.draremex.yijian.study.repository;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.ShareOrBuyTomato;
import com.draremex.yijian.study.goods.bean.CommodityListBean;
import com.draremex.yijian.study.goods.bean.GetGoodsModulesResponse;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MasterTeacherRepository implements MasterTeacherDataSource {

    /**
     * Single shared repository, created lazily by getInstance.
     */
    private static MasterTeacherRepository instance;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MasterTeacherRepository getInstance() {
        if (instance == null) {
            instance = new MasterTeacherRepository();
        }
        return instance;
    }

    @Override
    public void getExpeGoods(int type, final int pageNum, final String goodsName, final ExpeGoodsCallBack expeGoodsCallBack) {
        ApiService.createNewApiService3().getExpeGoods(type, pageNum, goodsName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommodityListBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The error is printed, then reported to the caller as a plain failure.
                        e.printStackTrace();
                        expeGoodsCallBack.getFaild();
                    }
                    @Override
                    public void onNext(CommodityListBean bean) {
                        // A null bean or an s other than 1 is reported through getFaild, like a
                        // stream error.
                        if (bean != null && 1 == bean.s) {
                            expeGoodsCallBack.getExpeGoods(bean);
                        } else {
                            expeGoodsCallBack.getFaild();
                        }
                    }
                });
    }

    @Override
    public void getGoodsModules(final int goodsId, final GoodsModulesCallback callback) {
        ApiService.createNewApiService3().getGoodsModules(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetGoodsModulesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.getFaild();
                    }

                    @Override
                    public void onNext(GetGoodsModulesResponse response) {
                        // Same success rule as getExpeGoods: a non-null response with s equal to
                        // 1.
                        if (response != null && 1 == response.s) {
                            callback.getGoodsModules(response);
                        } else {
                            callback.getFaild();
                        }
                    }
                });
    }

    @Override
    public void getBuyVideoList(int type, int pageSize, final BuyVideoCallback callback) {
        // 加载分享视频或者购买西红柿课程
        ApiService.createApiService3().getShareOrBuyTomato(type, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareOrBuyTomato>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.getFaild();
                    }

                    @Override
                    public void onNext(ShareOrBuyTomato shareOrBuyTomato) {
                        // The response is not null-checked here; s must be 1, and a null or empty
                        // data list is reported through getFaild, the same as an error.
                        if(shareOrBuyTomato.s == 1){
                            ArrayList<ShareOrBuyTomato.DataEntity>  dataEntities = shareOrBuyTomato.getData();
                            if(dataEntities != null && dataEntities.size() > 0){
                                callback.getVideoList(dataEntities);
                            }else{
                                callback.getFaild();
                            }
                        }else{
                            callback.getFaild();
                        }
                    }
                });

    }
}
