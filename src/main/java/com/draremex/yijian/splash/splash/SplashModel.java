/*
 * Issues the subject-list request for a category and translates the RxJava result into the shared
 * Callback. Network work runs on the IO scheduler and callbacks run on the main thread, so the
 * presenter can touch views directly.
 */
package com.draremex.yijian.splash.splash;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashModel implements ISplashContract.Model {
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
                        // Any transport or parsing error is replaced with a fixed message. By the
                        // RxJava contract onCompleted does not follow an error, so
                        // callback.onComplete is skipped on this path.
                        callback.onFailure("请求科目信息失败,退出后重试!");
                    }

                    @Override
                    public void onNext(GetSubjectByCategoryResponse response) {
                        // A delivered response counts as success only when its s field equals 1;
                        // otherwise its m text becomes the failure message.
                        if(response.s == 1) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response.m);
                        }
                    }
                });
    }
}
