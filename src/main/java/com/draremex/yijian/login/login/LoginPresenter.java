/*
 * Presenter for the phone-number login screen. It validates the typed number through the model,
 * requires the privacy agreement, checks the network, then asks the model whether the number can
 * log in directly. A true answer opens a confirm dialog for captcha login; false goes to the
 * view's onRequestSuccess. It also keeps the login button visible only while the input is 11
 * characters long.
 */
package com.draremex.yijian.login.login;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

public class LoginPresenter extends BaseMVPPresenter<ILoginContract.View,ILoginContract.Model> implements ILoginContract.Presenter {
    public LoginPresenter(ILoginContract.Model model) {
        super(model);
    }
    @Override
    public void checkPhoneNumber(final boolean isAgreedUserPrivacy) {
        // Attach status is checked before the view is fetched and captured for the callbacks.
        checkViewAttachStatus();
        final ILoginContract.View loginView = getMvpView();
        getMvpModel().checkPhoneNumber(loginView.getPhoneNumber(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {
                // Validation runs before the agreement check. An invalid number shows the
                // validation message even when the box is unticked. A valid number with the box
                // unticked shows the agreement toast and re-enables the button.
                if(!isAgreedUserPrivacy){
                    loginView.showToast("请勾选用户隐私协议");
                    loginView.setLoginBtnCanClick();
                }else{
                    loginView.onPhoneNumberLegal();
                }
            }

            @Override
            public void onFailure(String msg) {
                loginView.setLoginBtnCanClick();
                loginView.showToast(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    @Override
    public void canLoginDirectly() {
        checkViewAttachStatus();
        final ILoginContract.View loginView = getMvpView();
        // Offline, only a toast is shown. No loading is started and no model request is made.
        if(NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())){
            loginView.showLoading("");
            getMvpModel().canLoginDirectly(loginView.getPhoneNumber(),new Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean object) {
                    // True leads to the confirm dialog and then captcha login. False leads to
                    // onRequestSuccess, which opens password login.
                    if(object){
                        loginView.showConfirmPhoneNumberDialog();
                    }else{
                        loginView.onRequestSuccess(object);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    loginView.onRequestError(msg);
                }

                @Override
                public void onComplete() {
                    loginView.setLoginBtnCanClick();
                    loginView.hideLoading();
                }
            });
        }else{
            loginView.showToast("请检查您的网络设置!");
        }
    }

    @Override
    public void checkTextChange() {
        checkViewAttachStatus();
        ILoginContract.View loginView = getMvpView();
        loginView.hideInputPhoneTextView();
        // The length is taken after trimming only the ends. For example, " 12345678901 " counts as
        // 11 and shows the button, while "123 4567 8901" counts as 13 and hides it.
        loginView.setLoginBtnVisiable(loginView.getPhoneNumber().length()==11);
    }
}
