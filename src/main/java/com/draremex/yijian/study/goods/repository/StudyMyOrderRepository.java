/*
 * Fetches one page of the user's orders with RxJava, running the request on the io scheduler and
 * delivering results on the Android main thread. A response reaches getData only when it is
 * non-null, has s equal to 1 and carries a non-empty data list. Every other outcome, including a
 * thrown error, ends in getFaild with no detail.
 */
package com.draremex.yijian.study.goods.repository;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.study.goods.bean.OrderResponseNew;
import com.draremex.yijian.study.goods.repository.dataSource.StudyMyOrderDataSource;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StudyMyOrderRepository implements StudyMyOrderDataSource{

    public static StudyMyOrderRepository instance;

    public  StudyMyOrderRepository getInstance(){
        if (instance == null) {
            instance = new StudyMyOrderRepository();
        }
        return instance;
    }

    @Override
    public void getMyOrder(long state, long page, final StudyMyOrderCallBack callBack) {
        ApiService.createNewApiService3()
                .getUserOrderNew(1L, page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderNew>() {
                    @Override
                    public void call(OrderNew orderNew) {
                        // For example, s of 1 with three orders calls getData with those three. An
                        // s of 1 with an empty list, an s of 0, or a null body each call getFaild,
                        // so the caller sees an empty page the same way as a failure.
                        if(orderNew != null && orderNew.s ==1){
                            if(orderNew.data != null){
                                ArrayList<OrderResponseNew> data = orderNew.data;
                                if(data.size() > 0){
                                    callBack.getData(data);
                                }else{
                                    callBack.getFaild();
                                }
                            }else{
                                callBack.getFaild();
                            }
                        }else{
                            callBack.getFaild();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parsing errors end in the same getFaild callback. Without
                        // this handler, RxJava would raise OnErrorNotImplementedException.
                        callBack.getFaild();
                    }
                });
    }

}
