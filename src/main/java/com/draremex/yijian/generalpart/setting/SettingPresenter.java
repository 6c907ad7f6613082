/*
 * Carries the settings screen's logic between the view and the model: toggling mobile-network
 * viewing, logout, cache clearing, and choosing which selection screen to open. Most methods call
 * checkViewAttachStatus before reading the view, so they expect a view to be attached.
 * clearAllCache skips that check and goes straight to the model. The network flag and login state
 * live in mSpUtil, which comes from the base presenter.
 */
package com.draremex.yijian.generalpart.setting;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.common.LoginConstants;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.NetworkUtils;

public class SettingPresenter extends BaseMVPPresenter<ISettingContract.View, ISettingContract.Model> implements ISettingContract.Presenter {

    public SettingPresenter(ISettingContract.Model mvpModel) {
        super(mvpModel);
    }

    @Override
    public void switchNetModel() {
        checkViewAttachStatus();
        ISettingContract.View mvpView = getMvpView();
        // Each call flips the stored flag, so two calls in a row return it to where it started.
        if (mSpUtil.isMonet()) {
            //当前为允许不在wifi下观看,则改为不允许不在wifi下观看
            mSpUtil.setMonet(false);
            mvpView.showDisallowMobileNetStatus();
        } else {
            mSpUtil.setMonet(true);
            mvpView.showAllowMobileNetStatus();
        }
    }

    @Override
    public void logoutToServer() {
        checkViewAttachStatus();
        // Captured as final for the callback, which runs later on the main thread once the request
        // finishes.
        final ISettingContract.View mvpView = getMvpView();
        // When offline, no request is made and only a toast is shown.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            getMvpModel().logoutToServer(mSpUtil.getUid(), new Callback<BaseInfo>() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    if (baseInfo.s == 1) {
                        // The local session (uid -1, user, SK, login flag) is cleared before the
                        // view is told, so the view already sees the logged-out state.
                        mSpUtil.saveUid(-1);
                        mSpUtil.saveUser(null);
                        mSpUtil.setSK(null);
                        mSpUtil.setLogin(false);
                        mvpView.onRequestSuccess(baseInfo);
                    } else {
                        mvpView.showToast(baseInfo.m);
                    }
                }

                @Override
                public void onFailure(String info) {
                    // Receives either the fixed network message or the server's m text from the
                    // model.
                    mvpView.onRequestError(info);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            mvpView.showToast("请检查您的网络设置!");
        }

    }

    @Override
    public void clearAllCache() {
        // The model reports completion through EventBus, not to this presenter.
        getMvpModel().clearAllCache();
    }

    @Override
    public void judgeShowSwitchDirectionLayoutByBuildType() {
        checkViewAttachStatus();
        ISettingContract.View mvpView = getMvpView();
        //当前构建的产品类型
        switch ("JianZao") {
            case "YiShi":
            case "JianZao":
            case "YaoShi":
            case "KouDai":
                mvpView.showSwitchDirectionLayout();
                break;
            default:
        }
    }

    @Override
    public void judgeToJumpActivityByBuildType() {
        checkViewAttachStatus();
        ISettingContract.View mvpView = getMvpView();
        //当前构建的产品类型
        switch ("JianZao") {
            case "JianZao":
            case "YiShi":
            case "KouDai":
                mvpView.toSelectCategoryActivity();
                break;
            case "YaoShi":
                mvpView.toSelectDirectionActivity();
                break;
            default:
                mvpView.showToast("暂无考试方向");
        }
    }

    @Override
    public void judgeCanLogoutDirectly() {
        checkViewAttachStatus();
        ISettingContract.View mvpView = getMvpView();
        // Accounts that logged in by captcha get the set-password dialog; all others get the
        // logout dialog.
        if (mSpUtil.getLoginAPPType() == LoginConstants.LoginAppType.LOGIN_TYPE_CAPTCHA) {
            mvpView.showSetPasswordDialog();
        } else {
            mvpView.showLogoutDialog();
        }
    }

}
