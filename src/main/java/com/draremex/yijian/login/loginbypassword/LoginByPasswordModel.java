/*
 * Implements the password login Model. checkPassword validates the phone number and password
 * locally and answers the callback before it returns. loginByPassword sends the login request on
 * an IO thread and delivers the result on the main thread. Both report success, or a message
 * string, through the same Callback methods.
 */
package com.draremex.yijian.login.loginbypassword;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.SpUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginByPasswordModel implements ILoginByPasswordContract.Model {
    @Override
    public void checkPassword(String phoneNumber, String password, Callback<Boolean> callBack) {
        // Empty or null input fails before RegUtils is called; both checks must pass, and either
        // failure gives the same message.
        boolean isPhonenumberLegal = (!TextUtils.isEmpty(phoneNumber)) && RegUtils.isPhone(phoneNumber);
        boolean isPasswordLegal = (!TextUtils.isEmpty(password)) && RegUtils.isPassword(password);
        if (isPhonenumberLegal && isPasswordLegal) {
            callBack.onSuccess(true);
        } else {
            callBack.onFailure("请检查您的密码");
        }
        // onComplete follows every outcome, synchronously, right after onSuccess or onFailure.
        callBack.onComplete();
    }

    @Override
    public void loginByPassword(String phoneNumber, String password, Integer loginType, final Callback<LoginResponse> callback) {
        ApiService.createApiService3()
                .login(phoneNumber, password, loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The Throwable is discarded and a fixed message is reported; RxJava does
                        // not call onCompleted after onError, so callback.onComplete is skipped on
                        // this path.
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Only status 1 reaches onSuccess; any other status becomes a failure
                        // carrying the server message m.
                        if (loginResponse.s == 1) {
                            // save server time offset
                            SpUtil.getInstance().saveServerTimeOffSet(loginResponse.currServerDate);
                            callback.onSuccess(loginResponse);
                        } else {
                            callback.onFailure(loginResponse.m);
                        }
                    }
                });
    }
}
