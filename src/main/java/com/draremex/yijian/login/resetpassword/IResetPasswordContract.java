/*
 * Declares the contract that links the reset-password screen, its presenter and its model. The
 * View supplies the typed inputs and the captcha key, and exposes a show/hide pair for each field
 * error plus hooks for the resend countdown. The Model checks each field and reports through
 * Boolean callbacks, requests a captcha for a phone number and type, and submits the reset. The
 * Presenter offers one check per field, an all-fields check, the captcha request and the final
 * submit. Because the View is typed on GetCaptchaResponse, onRequestSuccess carries the captcha
 * response, while the reset result arrives as a LoginResponse through onResetPasswordSuccess.
 */
package com.draremex.yijian.login.resetpassword;

import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

/**
 * The key that resetPassword takes is whatever the View returns from getKey; in the activity below
 * that value is set only from a captcha response, so it is null until a captcha has been fetched.
 */
public interface IResetPasswordContract {
    //View需要做的工作
    interface View extends BaseRequestView<GetCaptchaResponse> {

        //获取key值
        String getKey();

        //获取用户输入的手机号码
        String getPhoneNumber();

        //获取用户输入的验证码
        String getCaptcha();

        //获取用户输入的一次密码
        String getPassword();

        //获取用户输入的二次密码
        String getNewPassword();

        //获取获取的验证码的类型,获取验证码需要传的参数
        Integer getType();

        //判断计时器是否完成
        boolean timeDownCountOver();

        //清除验证码错误view
        void onCaptchaLegal();

        //显示验证码错误view
        void onCaptchaIllegal();

        //清除手机号码错误view
        void onPhoneNumberLegal();

        //显示手机号错误view
        void onPhoneNumberIllegal();

        //隐藏密码错误View
        void onPasswordLegal();

        //显示密码错误View
        void onPasswordIllegal();

        //两次密码一致
        void onCompareResultSuccess();

        //两次密码不一致
        void onCompareResultError();

        //展示计时器
        void showTimeDownCountView();

        //清除计时器
        void clearTimeDownCountView();

        //显示toast
        void showToast(String message);

        //返回上一页
        void onResetPasswordSuccess(LoginResponse response);

        //显示验证码超时View
        void showCaptchaTimeOverView();
    }

    //Model需要做的工作
    interface Model extends BaseMVPModel {

        //校验手机号码
        void checkPhoneNumber(String phoneNumber, Callback<Boolean> mCallback);

        //校验验证码
        void checkCaptcha(String captcha, Callback<Boolean> mCallback);

        //校验密码,判断是否合法
        void checkPassword(String password, Callback<Boolean> mCallback);

        //判断两次密码是否一样
        void comparePassword(String password, String newPassword, Callback<Boolean> mCallback);

        //获取验证码
        void getCaptcha(String phoneNumber, Integer type, Callback<GetCaptchaResponse> callback);

        //重置密码
        void resetPassword(String phoneNumber, String captcha, String key, String password, Callback<LoginResponse>
                mCallback);

    }

    //Presenter要做的工作
    interface Presenter {

        //校验手机号码
        void checkPhoneNumber();

        //校验验证码
        void checkCaptcha();

        //校验密码
        void checkPassword();

        //校验两次密码是否一样
        void comparePassword();

        //再次校验,在提交数据后
        boolean whetherAllInputLegal();

        //校验之后调用重置密码接口
        void resetPasswordAndGetUserInfo();

        //获取验证码
        void getCaptcha();

    }
}
