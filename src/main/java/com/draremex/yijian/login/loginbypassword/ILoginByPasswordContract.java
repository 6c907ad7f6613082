/*
 * Defines the three roles of the password login screen. The View supplies the phone number,
 * password and login type and displays results. The Model validates the input and performs the
 * login, answering through callbacks. The Presenter is the entry point the View calls on text
 * edits and on the login tap.
 */
package com.draremex.yijian.login.loginbypassword;

import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface ILoginByPasswordContract {
    interface Model extends BaseMVPModel {
        void checkPassword(String phoneNumber, String password, Callback<Boolean> callback);

        /**
         * loginType is passed through to the login request; the activity always supplies 1.
         */
        void loginByPassword(String phoneNumber, String password, Integer loginType, Callback<LoginResponse> callback);
    }

    interface View extends BaseLodingView, BaseRequestView<LoginResponse> {
        String getPassword();

        String getPhoneNumber();

        Integer getLoginType();

        void setCleartextPassword(Boolean isShow);

        void setLoginBtnVisiable(Boolean isShow);

        void onPasswordLegal();

        void clearErrorView();

        public void showToast(String text);
    }

    interface Presenter {
        void checkTextChange();

        void checkPassword();

        void loginByPassword();
    }
}
