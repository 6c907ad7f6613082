/*
 * Loads three pieces of data for the contact screen and reports each through the shared Callback
 * interface. The two server requests run on the io scheduler and deliver on the main thread. Each
 * checks the reply's s field: 1 means success, and any other value forwards the reply's message m.
 * The feedback count comes through FeedbackAPI's own callback instead, which ends with onComplete
 * on both outcomes.
 */
package com.draremex.yijian.generalpart.connectus;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.other.bean.GetAdvListResponse;
import com.draremex.yijian.study.goods.bean.OrderNew;
import com.draremex.yijian.utils.SpUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The contact screen's data: the user's orders, the research ads of the category, and the unread
 * count of the feedback thread. Transport errors give one fixed network message.
 */
public class ConnectUsModel implements IConnectUsContract.Model {

    /**
     * RxJava calls onCompleted only after a normal end, so on a transport error the callback gets
     * onFailure and no onComplete.
     */
    @Override
    public void getUserOrder(int activeState, long categoryChildId, final Callback<OrderNew> callback) {
        // the first page of the orders in that state
        ApiService.createNewApiService3().getUserOrderNew(activeState, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderNew>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(OrderNew orderNew) {
                        if (orderNew.s == 1) {
                            // The server time is stored before onSuccess runs, so code reacting to
                            // the success already sees it; a reply with any other s leaves the
                            // stored value as it was.
                            SpUtil.getInstance().saveServerTimeOffSet(orderNew.currServerDate);
                            callback.onSuccess(orderNew);
                        } else {
                            callback.onFailure(orderNew.m);
                        }
                    }
                });
    }

    @Override
    public void getAds(int catCode, int categoryChildId, String ids, String publishType, final Callback<GetAdvListResponse> callback) {
        // Same reply handling as getUserOrder, except that nothing is stored on success; the four
        // filters go to the server as given.
        ApiService.createNewApiService3().getAdvList(catCode, categoryChildId, ids, publishType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetAdvListResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(GetAdvListResponse response) {
                        if (response.s == 1) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(response.m);
                        }
                    }
                });
    }

    @Override
    public void getOptionsAndSuggestions(final Callback<Integer> callback) {
        // The count arrives as an Object in result[0] and is converted through its text form, so
        // an Integer 3 and a String "3" both give 3.
        FeedbackAPI.getFeedbackUnreadCount(YiJianApplication.getInstance(), "", new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The first result is the count.
                callback.onSuccess(Integer.parseInt(result[0].toString()));
                callback.onComplete();
            }

            @Override
            public void onError(int code, String info) {
                // As on success, onComplete follows, so a loading state tied to onComplete ends on
                // either outcome.
                callback.onFailure(info);
                callback.onComplete();
            }

            // Progress reports are ignored.
            @Override
            public void onProgress(int progress) {

            }
        });
    }
}
