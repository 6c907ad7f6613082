/*
 * Fetches the reward task list for a category from the network and turns the result into Callback
 * calls. Work runs on the io scheduler and results arrive on the Android main thread, so callbacks
 * can touch views.
 */
package com.draremex.yijian.generalpart.reward;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.bean.TaskListResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryRewardModel implements IHistoryRewardContract.Model{
    @Override
    public void getTaskListByCategoryId(long categoryId, final Callback<TaskListResponse> callback) {
        ApiService
                .createApiService3()
                .getRewardList(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskListResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing error becomes one fixed network message; the
                        // throwable itself is not passed on.
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(TaskListResponse response) {
                        // An s of 1 marks success. Any other value is reported as a failure
                        // carrying the server's message m.
                        if(response.s==1){
                            callback.onSuccess(response);
                        }else{
                            callback.onFailure(response.m);
                        }
                    }
                });
    }
}
