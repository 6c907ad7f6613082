/*
 * Turns events on the reset-password screen into model calls and view updates. Each public method
 * first checks that a view is attached, reads the current input from the view, and hands the model
 * a callback that sets a validity flag and tells the view which state to show.
 * whetherAllInputLegal combines the flags, and resetPasswordAndGetUserInfo sends the reset request
 * only when that returns true and the network is up; on success the returned user is stored as the
 * logged-in session.
 */
package com.draremex.yijian.login.resetpassword;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.LoginConstants;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

/**
 * Holds one flag per input. Each flag is written from a successful check, and the password match
 * flag is also cleared by a failed comparison; the other flags stay true once set for the
 * presenter's lifetime.
 */
public class ResetPasswordPresenter extends BaseMVPPresenter<IResetPasswordContract.View, IResetPasswordContract.Model> implements IResetPasswordContract.Presenter {
    private boolean mIsPhoneNumberLegal;
    private boolean mIsPasswordLegal;
    private boolean mIsPasswordEqual;
    private boolean mIsCaptchaLegal;

    public ResetPasswordPresenter(IResetPasswordContract.Model model) {
        super(model);
    }

    @Override
    public void checkPhoneNumber() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        // The model's checks call back before returning, so the flag and the view's legal or
        // illegal state are set by the time this method ends; onComplete needs no work.
        getMvpModel().checkPhoneNumber(view.getPhoneNumber(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isPhoneNumberLegal) {
                mIsPhoneNumberLegal = isPhoneNumberLegal;
                view.onPhoneNumberLegal();
            }

            @Override
            public void onFailure(String msg) {
                view.onPhoneNumberIllegal();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void checkPassword() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        getMvpModel().checkPassword(view.getPassword(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isPhoneNumberLegal) {
                mIsPasswordLegal = isPhoneNumberLegal;
                view.onPasswordLegal();
            }

            @Override
            public void onFailure(String msg) {
                view.onPasswordIllegal();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void comparePassword() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        // The model re-applies the password rule to both values, so this can fail even when the
        // two fields hold identical text.
        getMvpModel().comparePassword(view.getPassword(), view.getNewPassword(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isPasswordEqual) {
                mIsPasswordEqual = isPasswordEqual;
                view.onCompareResultSuccess();
            }

            @Override
            public void onFailure(String msg) {
                mIsPasswordEqual = false;
                view.onCompareResultError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void checkCaptcha() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        getMvpModel().checkCaptcha(view.getCaptcha(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean isCaptchaLegal) {
                mIsCaptchaLegal = isCaptchaLegal;
                view.onCaptchaLegal();
            }

            @Override
            public void onFailure(String msg) {
                view.onCaptchaIllegal();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCaptcha() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        // While the view reports its countdown still running, the call returns with no request and
        // no message.
        if (view.timeDownCountOver()) {
            if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
                //1.显示倒计时
                view.showTimeDownCountView();
                //2.请求获取验证码
                getMvpModel().getCaptcha(view.getPhoneNumber(), view.getType(), new Callback<GetCaptchaResponse>() {
                    // The model forwards both status 1 and 303 here: 1 hands the response to the
                    // view, 303 shows the captcha-over state, and any other status becomes a toast
                    // of the server message m.
                    @Override
                    public void onSuccess(GetCaptchaResponse response) {
                        if (response.s == 1) {
                            view.onRequestSuccess(response);
                        } else if (response.s == 303) {
                            view.showCaptchaTimeOverView();
                        } else {
                            view.showToast(response.m);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Receives the model's failure text, either its fixed network message or
                        // the server's m.
                        view.onRequestError(msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                view.showToast("请检查您的网络设置!");
            }
        }
    }

    @Override
    public void resetPasswordAndGetUserInfo() {
        checkViewAttachStatus();
        final IResetPasswordContract.View view = getMvpView();
        // Validation runs first and may update the view's error states through the check
        // callbacks; a failure shows one general toast and sends nothing.
        if (!whetherAllInputLegal()) {
            view.showToast("请检查您的输入是否有误");
        } else if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            // getNewPassword is sent as the new password; whetherAllInputLegal has just confirmed
            // it equals the value from getPassword.
            getMvpModel().resetPassword(view.getPhoneNumber(), view.getNewPassword(), view.getKey(), view.getCaptcha(), new Callback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    if (response.s == 1) {
                        // The view is told before the session is saved, so anything it does at
                        // this point cannot yet find the new uid or user in SpUtil; response.data
                        // must be present whenever s is 1, since its fields are read directly.
                        view.onResetPasswordSuccess(response);
                        mSpUtil.saveUid(response.data.uid);
                        mSpUtil.saveUser(response.data);
                        mSpUtil.setSK(response.data.sk);
                        mSpUtil.setLoginAPPType(LoginConstants.LoginAppType.LOGIN_TYPE_PASSWORD);
                        //将登录状态设为true
                        mSpUtil.setLogin(true);

                    } else {
                        view.showToast(response.m);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Shows the model's text as is, which covers both network errors and any
                    // status other than 1.
                    view.showToast(msg);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public boolean whetherAllInputLegal() {
        // Only false flags are re-checked, so a field edited after it passed is not validated
        // again here, except the two passwords, which are always compared again. The model
        // answers synchronously, so the flags are current by the return below.
        if (!mIsPhoneNumberLegal) {
            checkPhoneNumber();
        }
        if (!mIsCaptchaLegal) {
            checkCaptcha();
        }
        if (!mIsPasswordLegal) {
            checkPassword();
        }
        comparePassword();

        // For example, with a phone number that passed an earlier check and the captcha "12345",
        // checkCaptcha fails, mIsCaptchaLegal stays false and the result is false even if both
        // passwords match.
        return mIsCaptchaLegal && mIsPasswordEqual && mIsPasswordLegal && mIsPhoneNumberLegal;
    }
}
