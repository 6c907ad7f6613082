/*
 * Drives the captcha login screen. Each entry point checks that the view is attached, reads its
 * inputs through the View contract, hands them to the Model with a Callback, and routes the
 * outcome back to the View as a toast, an error view or a success call. getCaptcha starts the
 * resend countdown and requests a code. checkCaptcha validates the typed code and, when it passes,
 * calls onCaptchaLegal. loginAndGetUserInfoByCaptcha stores the returned user data through mSpUtil
 * before it signals success.
 */
package com.draremex.yijian.login.loginbycaptcha;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.LoginConstants;
import com.draremex.yijian.common.SelectConstants;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.draremex.yijian.utils.GrowingIoUtils;
import com.draremex.yijian.utils.NetworkUtils;

import java.util.ArrayList;

public class LoginByCaptchaPresenter extends BaseMVPPresenter<ILoginByCaptchaContract.View, ILoginByCaptchaContract.Model>
        implements ILoginByCaptchaContract.Presenter {

    public LoginByCaptchaPresenter(ILoginByCaptchaContract.Model mvpModel) {
        super(mvpModel);
    }


    @Override
    public void checkTextChange() {
        // Runs on each text edit, so an earlier failure's error marking goes away as soon as the
        // user types again.
        checkViewAttachStatus();
        getMvpView().clearErrorView();
    }

    @Override
    public void checkCaptcha() {
        checkViewAttachStatus();
        // The view is captured once, so the asynchronous callbacks below report to the same
        // instance that supplied the input.
        final ILoginByCaptchaContract.View view = getMvpView();
        // A failed check only shows the Model's message as a toast; a passing one moves on through
        // onCaptchaLegal.
        getMvpModel().checkCaptcha(view.getCaptcha(), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                view.onCaptchaLegal();
            }

            @Override
            public void onFailure(String error) {
                view.showToast(error);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getCaptcha() {
        checkViewAttachStatus();
        final ILoginByCaptchaContract.View view = getMvpView();
        // A request is sent only after the previous countdown has finished; while it is running, a
        // tap does nothing.
        if (view.timeDownCountOver()) {
            if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
                // The countdown is shown before the request goes out, not after it succeeds.
                view.showTimeDownCountView();
                getMvpModel().getCaptcha(view.getPhoneNumber(), view.getType(), new Callback<GetCaptchaResponse>() {
                    @Override
                    public void onSuccess(GetCaptchaResponse getCaptchaResponse) {
                        // Status 1 hands the whole response to the view, status 303 switches to
                        // the captcha time-over view, and any other status shows the server
                        // message m.
                        if (getCaptchaResponse.s == 1) {
                            view.onRequestSuccess(getCaptchaResponse);
                        } else if (getCaptchaResponse.s == 303) {
                            view.showCaptchaTimeOverView();
                        } else {
                            view.showToast(getCaptchaResponse.m);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Request errors go to onRequestError rather than to a toast, so the view
                        // decides how to react.
                        view.onRequestError(error);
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
    public void loginAndGetUserInfoByCaptcha() {
        checkViewAttachStatus();
        final ILoginByCaptchaContract.View view = getMvpView();
        // Without a connection nothing is sent and only the network toast appears.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            getMvpModel().loginAndGetUserInfoByCaptcha(view.getPhoneNumber(), view.getKey(), view.getCaptcha(), new Callback<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    if (loginResponse.s == 1) {
                        // Runs first, while the stored uid is still the earlier one, so it can
                        // snapshot the category and direction data before the uid changes; the
                        // saveUid that follows writes the same uid again.
                        saveExamInfoIfUserNotHave(loginResponse.data.uid);
                        mSpUtil.saveUid(loginResponse.data.uid);
                        //保存用户信息
                        mSpUtil.saveUser(loginResponse.data);
                        mSpUtil.setSK(loginResponse.data.sk);

                        //登录时的方式
                        mSpUtil.setLoginAPPType(LoginConstants.LoginAppType.LOGIN_TYPE_CAPTCHA);
                        //更改登录状态
                        mSpUtil.setLogin(true);
                        // Reads uid, category and direction back from mSpUtil, so it reports the
                        // values as saveExamInfoIfUserNotHave left them.
                        GrowingIoUtils.setCategotyGrowingIOCS(mSpUtil.getUid(), mSpUtil.getCategoryId(), mSpUtil.getDirectionId());
                        view.onLoginByCaptchaSuccess();
                    } else {
                        view.showToast(loginResponse.m);
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A failed request marks the input with the error view, unlike a non-1 status,
                    // which only shows a toast.
                    view.showErrorView();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

    /**
     * Writes back the category, child id, direction and direction tree that were stored before
     * saveUid, but only when, once the uid is saved, getCategoryId returns -1 or getDirectionTree
     * returns null. For example, if category 5 was stored before and -1 is read afterwards, 5 is
     * written again along with its child id from categoryChildIdMap.
     */
    private void saveExamInfoIfUserNotHave(int uid) {
        int categoryId = mSpUtil.getCategoryId();
        int directionId = mSpUtil.getDirectionId();
        ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> directionTree = mSpUtil.getDirectionTree();

        mSpUtil.saveUid(uid);
        if (mSpUtil.getCategoryId() == -1 || mSpUtil.getDirectionTree() == null) {
            mSpUtil.setCategoryId(categoryId);
            mSpUtil.setCategoryChildId(SelectConstants.categoryChildIdMap.get(categoryId));
            // A direction of -1 is not written back, so whatever the store holds for it stays.
            if (directionId != -1) {
                mSpUtil.setDirectionId(directionId);
            }
            mSpUtil.saveDirectionTree(directionTree);
        }
    }
}
