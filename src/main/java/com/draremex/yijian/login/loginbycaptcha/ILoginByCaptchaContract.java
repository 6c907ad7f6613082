/*
 * Defines the contract for logging in with a captcha. The View exposes the phone number, the typed
 * captcha, the captcha key and the send type, and it reacts to countdown, error and success
 * events. The Model fetches a captcha, checks its format and logs in, reporting each result
 * through a Callback. Presenter methods take no arguments, and the data the Model needs is exposed
 * by the View's getters.
 */
package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface ILoginByCaptchaContract {

    interface Model extends BaseMVPModel {
        void getCaptcha(String phoneNumber, Integer type, Callback<GetCaptchaResponse> callback);

        void checkCaptcha(String captcha, Callback<Boolean> callback);

        /**
         * The key is the captchaKey returned by getCaptcha, which the view stores and hands back
         * through getKey.
         */
        void loginAndGetUserInfoByCaptcha(String phoneNumber, String captcha, String key, Callback<LoginResponse> callback);
    }

    interface View extends BaseRequestView<GetCaptchaResponse> {
        String getKey();

        String getPhoneNumber();

        String getCaptcha();

        Integer getType();

        void showTimeDownCountView();

        void clearTimeDownCountView();

        void onCaptchaLegal();

        void showToast(String text);

        void onLoginByCaptchaSuccess();

        void clearErrorView();

        void showErrorView();

        boolean timeDownCountOver();

        void showCaptchaTimeOverView();
    }

    interface Presenter {
        void getCaptcha();

        void checkCaptcha();

        void loginAndGetUserInfoByCaptcha();

        void checkTextChange();
    }
}
