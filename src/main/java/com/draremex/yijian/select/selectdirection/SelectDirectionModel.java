/*
 * Fetches the direction list for a category over the network and turns the outcome into Callback
 * calls. The request runs on an IO thread and results arrive on the Android main thread. A
 * response with s equal to 1 counts as success, while any other s is reported as a failure
 * carrying the response's m text. A transport error gives a fixed network message.
 */
package com.draremex.yijian.select.selectdirection;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetDirectionsResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectDirectionModel implements ISelectDirectionContract.Model {

    @Override
    public void getDirectionsByCategoryId(long mCategoryId, final Callback<GetDirectionsResponse> callback) {
        ApiService.createNewApiService3().getDirectionsByCategoryId(mCategoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDirectionsResponse>() {
                    @Override
                    public void onCompleted() {
                        // Under RxJava, onCompleted does not follow onError, so onComplete only
                        // comes after a normal finish.
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(GetDirectionsResponse getDirectionsResponse) {
                        if (getDirectionsResponse.s == 1) {
                            callback.onSuccess(getDirectionsResponse);
                        } else {
                            callback.onFailure(getDirectionsResponse.m);
                        }
                    }
                });
    }
}
