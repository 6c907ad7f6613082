/*
 * Fetches a category's subject list on an IO thread and delivers the results on the main thread.
 * It turns the response into Callback calls: success when s is 1, and failure with m otherwise.
 */
package com.draremex.yijian.select.selectcategory;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCategoryModel implements ISelectCategoryContract.Model {
    @Override
    public void getSubjectListByCategoryId(long categoryId, final Callback<GetSubjectByCategoryResponse> callback) {
        ApiService.createApiService3()
                .getSubjectListByCategoryId(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetSubjectByCategoryResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every stream error, whatever its cause, maps to this fixed network
                        // message; RxJava does not call onCompleted after onError, so
                        // callback.onComplete is not reached in that case.
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(GetSubjectByCategoryResponse getSubjectByCategoryResponse) {
                        // Only responses with s equal to 1 reach onSuccess; onCompleted and
                        // callback.onComplete follow after onNext.
                        if (getSubjectByCategoryResponse.s == 1) {
                            callback.onSuccess(getSubjectByCategoryResponse);
                        } else {
                            callback.onFailure(getSubjectByCategoryResponse.m);
                        }
                    }
                })
        ;
    }
}
