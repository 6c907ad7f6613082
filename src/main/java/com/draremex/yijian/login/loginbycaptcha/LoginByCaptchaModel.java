/*
 * Supplies the data operations for captcha login. It runs a local format check on the typed
 * captcha and makes two network calls: one requests a captcha for a phone number and send type,
 * and one logs in with the phone number, captcha and key. Both network calls run on an io thread
 * and report through the given Callback on the main thread. Each accepted response saves the
 * server time offset before the callback sees it.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginByCaptchaModel implements ILoginByCaptchaContract.Model{
    @Override
    public void checkCaptcha(String captcha, Callback<Boolean> callback) {
        // Only the length is checked, so "123456" passes while "12345" or null fails; onComplete
        // follows either outcome synchronously.
        boolean captchaLegal = !TextUtils.isEmpty(captcha) && captcha.length() == 6;
        if (captchaLegal) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("请检查您的验证码输入是否正确");
        }
        callback.onComplete();
    }

    @Override
    public void getCaptcha(String phoneNumber, Integer type, final Callback<GetCaptchaResponse> callback) {
        ApiService.createNewApiService3().getMessageCode(phoneNumber,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCaptchaResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    // When the request fails, only onFailure runs; Rx never calls onCompleted
                    // after onError, so callback.onComplete is skipped.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(GetCaptchaResponse response) {
                        // 1 and 303 both count as a successful captcha request
                        if (response.s == 1||response.s == 303){
                            // Records the server time offset before handing the response on.
                            SpUtil.getInstance().saveServerTimeOffSet(response.currServerDate);
                            callback.onSuccess(response);
                        }else {
                            // Any other status passes the server's message m to onFailure.
                            callback.onFailure(response.m);
                        }
                    }
                });
    }

    @Override
    public void loginAndGetUserInfoByCaptcha(String phoneNumber, String captcha, String key, final Callback<LoginResponse> callback) {
        ApiService.createApiService3().phoneLogin(phoneNumber,captcha,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        // Unlike the captcha request, only status 1 counts as a successful login.
                        if (response.s == 1){
                            SpUtil.getInstance().saveServerTimeOffSet(response.currServerDate);
                            callback.onSuccess(response);
                        }else {
                            callback.onFailure(response.m);
                        }
                    }
                });
    }

}
