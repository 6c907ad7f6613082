/*
 * Validates reset-password form input locally and sends the captcha and reset requests to the
 * server, reporting every outcome through a Callback. The four checks answer synchronously on the
 * caller's thread, calling onSuccess(true) or onFailure with a fixed message and then always
 * onComplete. The two requests run on an io thread and deliver on the main thread; a response with
 * an accepted status also saves the server time offset before onSuccess.
 */
package com.draremex.yijian.login.resetpassword;

import android.text.TextUtils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.SpUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordModel implements IResetPasswordContract.Model {

    @Override
    public void checkPhoneNumber(String phoneNumber, Callback<Boolean> callback) {
        // Null or empty input fails before the pattern check, so RegUtils only ever sees a
        // non-empty number.
        boolean isLegal = !TextUtils.isEmpty(phoneNumber) && RegUtils.isPhone(phoneNumber);
        if (isLegal) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("请输入正确的手机号");
        }
        callback.onComplete();
    }

    @Override
    public void checkPassword(String password, Callback<Boolean> callback) {
        boolean isLegal = !TextUtils.isEmpty(password) && RegUtils.isPassword(password);
        if (isLegal) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("请检查您的密码");
        }
        callback.onComplete();
    }

    @Override
    public void checkCaptcha(String captcha, Callback<Boolean> callback) {
        // Only the length is tested: any six characters pass, so "12a4b6" succeeds while "12345"
        // or a null value fails.
        boolean isLegal = !TextUtils.isEmpty(captcha) && captcha.length() == 6;
        if (isLegal) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("请检查您的验证码输入是否正确");
        }
        callback.onComplete();
    }

    @Override
    public void comparePassword(String password, String newPassword, Callback<Boolean> callback) {
        // Both values must pass the password rule and also match exactly; two equal strings that
        // fail RegUtils.isPassword still report a mismatch, as does "abc123" against "abc124".
        boolean isFirstPassWordLegal = !TextUtils.isEmpty(password) && RegUtils.isPassword(password);
        boolean isSecondPassWordLegal = !TextUtils.isEmpty(newPassword) && RegUtils.isPassword(newPassword);
        if (isFirstPassWordLegal && isSecondPassWordLegal && password.equals(newPassword)) {
            callback.onSuccess(true);
        } else {
            callback.onFailure("两次输入密码不匹配");
        }
        callback.onComplete();
    }

    @Override
    public void getCaptcha(String phoneNumber, Integer type, final Callback<GetCaptchaResponse> callback) {
        ApiService.createNewApiService3().getMessageCode(phoneNumber, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetCaptchaResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    // A transport or parsing error lands here with a fixed network message; RxJava
                    // does not call onCompleted after onError, so the callback gets no onComplete
                    // on this path.
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onNext(GetCaptchaResponse getCaptcha) {
                        // Status 303 is passed on as a success along with 1, so the caller
                        // receives the response and must tell the two apart by s; any other status
                        // goes to onFailure with the server's message m.
                        boolean isSuccess = getCaptcha.s == 1 || getCaptcha.s == 303;
                        if (isSuccess) {
                            SpUtil.getInstance().saveServerTimeOffSet(getCaptcha.currServerDate);
                            callback.onSuccess(getCaptcha);
                        } else {
                            callback.onFailure(getCaptcha.m);
                        }
                    }
                });
    }

    @Override
    public void resetPassword(String phoneNumber, String password, String key, String captcha, final Callback<LoginResponse> callback) {
        ApiService.createApiService3().resetPassword(phoneNumber, password, key, captcha)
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
                    public void onNext(LoginResponse getUserInfo) {
                        // Unlike the captcha request, only status 1 counts as success here.
                        if (getUserInfo.s == 1) {
                            SpUtil.getInstance().saveServerTimeOffSet(getUserInfo.currServerDate);
                            callback.onSuccess(getUserInfo);
                        } else {
                            callback.onFailure(getUserInfo.m);
                        }
                    }
                });
    }
}
