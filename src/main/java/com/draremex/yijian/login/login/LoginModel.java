/*
 * Login-screen model. checkPhoneNumber validates a number locally. canLoginDirectly asks the
 * server whether the number can log in directly. Both report through the presenter's Callback with
 * onSuccess or onFailure followed by onComplete.
 */
package com.draremex.yijian.login.login;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.CanLoginDirectlyResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.SpUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel  implements ILoginContract.Model{

    /**
     * Runs synchronously on the caller's thread. A null or empty number is invalid without
     * consulting RegUtils. Otherwise RegUtils.isPhone decides. onComplete follows either outcome.
     */
    @Override
    public void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback) {
        boolean legal= false;
        if(!TextUtils.isEmpty(phoneNumber)){
            legal = RegUtils.isPhone(phoneNumber);
        }
        if(legal){
            callback.onSuccess(true);
        }else{
            callback.onFailure("请输入正确的手机号");
        }
        callback.onComplete();
    }

    @Override
    public void canLoginDirectly(String phoneNumber,final Callback<Boolean> callback) {
        // The request runs on the io scheduler, and every callback is delivered on the Android
        // main thread, so the presenter can update views directly.
        ApiService.createApiService3()
                .canLoginDirectly(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CanLoginDirectlyResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    // RxJava calls onCompleted only when no error occurs, so this branch calls
                    // onComplete itself. That is what lets the presenter re-enable the button and
                    // hide loading after a failed request.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                        callback.onComplete();
                    }

                    @Override
                    public void onNext(CanLoginDirectlyResponse canLoginDirectlyResponse) {
                        // Saves the server time offset from every response, before the status is
                        // checked.
                        SpUtil.getInstance().saveServerTimeOffSet(canLoginDirectlyResponse.currServerDate);
                        // A status s of 1 passes the server's boolean data to onSuccess. Any other
                        // status passes the server message m to onFailure.
                        if(canLoginDirectlyResponse.s==1){
                            callback.onSuccess(canLoginDirectlyResponse.data);
                        }else{
                            callback.onFailure(canLoginDirectlyResponse.m);
                        }
                    }
                });
    }

}
