/*
 * Drives the password-login screen: it reads the phone number, password and login type from the
 * attached view, calls the model, and on a success status writes the returned user into the
 * shared-preference helper before passing the response to the view. Each public method calls
 * checkViewAttachStatus before getMvpView, so calls are only valid while a view is attached. A
 * login that succeeds first restores exam selections kept before the login, then stores uid, user,
 * sk, login type and the logged-in flag, and refreshes the GrowingIO attributes from those stored
 * values.
 */
package com.draremex.yijian.login.loginbypassword;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.LoginConstants;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.GrowingIoUtils;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

public class LoginByPasswordPresenter
        extends BaseMVPPresenter<ILoginByPasswordContract.View, ILoginByPasswordContract.Model>
        implements ILoginByPasswordContract.Presenter {


    public LoginByPasswordPresenter(ILoginByPasswordContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void checkTextChange() {
        checkViewAttachStatus();

        final ILoginByPasswordContract.View view = getMvpView();

        // The login button is shown only while the password has at least one character, and any
        // earlier error display is cleared on every change.
        view.setLoginBtnVisiable(view.getPassword().length() > 0);

        view.clearErrorView();

    }

    @Override
    public void checkPassword() {
        checkViewAttachStatus();

        final ILoginByPasswordContract.View view = getMvpView();

        // The result Boolean is not inspected: any onSuccess clears the password error, and only
        // onFailure shows a message.
        getMvpModel().checkPassword(view.getPhoneNumber(), view.getPassword(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean iLegal) {
                view.onPasswordLegal();
            }

            @Override
            public void onFailure(String message) {
                view.showToast(message);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void loginByPassword() {

        checkViewAttachStatus();

        final ILoginByPasswordContract.View view = getMvpView();

        // The connectivity check comes before showLoading, so an offline attempt never shows a
        // loading indicator that onComplete would have to hide.
        if (!NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showToast("请检查您的网络设置!");
            return;
        }

        // Paired with hideLoading in onComplete; nothing else here hides it.
        view.showLoading("");

        getMvpModel().loginByPassword(view.getPhoneNumber(), view.getPassword(),view.getLoginType(), new Callback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Status 1 means success; any other value shows the server's message m and leaves
                // stored user data untouched.
                if (response.s == 1){

                    // Runs before saveUid below so it can read the category, direction and tree
                    // that were stored before the new uid was written.
                    saveExamInfoIfUserNotHave(response.data.uid);

                    //更新本地保存的用户信息
                    mSpUtil.saveUid(response.data.uid);
                    mSpUtil.saveUser(response.data);
                    mSpUtil.setSK(response.data.sk);
                    //设置当前登录的APP类型
                    mSpUtil.setLoginAPPType(LoginConstants.LoginAppType.LOGIN_TYPE_PASSWORD);
                    mSpUtil.setLogin(true);

                    //更新增长的自定义属性
                    GrowingIoUtils.setCategotyGrowingIOCS(mSpUtil.getUid(),mSpUtil.getCategoryId(), mSpUtil.getDirectionId());

                    //验证成功并返回数据
                    view.onRequestSuccess(response);

                }else {
                    // Server-side rejections only show a toast, while transport failures go to
                    // onRequestError.
                    view.showToast(response.m);
                }
            }

            @Override
            public void onFailure(String message) {
                view.onRequestError(message);
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        });


    }

    /**
     * 当用户登录时,保存之前未登录保存过的考试信息
     */
    private void saveExamInfoIfUserNotHave(int uid) {
        // The three values are read before saveUid and the category and tree are read again after
        // it; when the second read finds category -1 or a null tree, the values read first are
        // written back.
        int categoryId = mSpUtil.getCategoryId();
        int directionId = mSpUtil.getDirectionId();
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> directionTree = mSpUtil.getDirectionTree();
        mSpUtil.saveUid(uid);
        if (mSpUtil.getCategoryId() == -1 || mSpUtil.getDirectionTree() == null) {
            mSpUtil.setCategoryId(categoryId);
            mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(categoryId));
            // A direction id of -1 is not written back, so whatever the helper holds for the
            // direction is left as is.
            if (directionId != -1) {
                mSpUtil.setDirectionId(directionId);
            }
            mSpUtil.saveDirectionTree(directionTree);
        }
    }

}
