/*
 * Ties the settings screen's view, presenter and model together. The presenter takes the screen's
 * actions: logout, cache clearing, the mobile-network switch and choices that depend on the build
 * type. It answers by calling the View methods declared here, and results typed BaseInfo arrive
 * through BaseRequestView's callbacks.
 */
package com.draremex.yijian.generalpart.setting;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseRequestView;
import com.draremex.yijian.other.bean.BaseInfo;

public interface ISettingContract {

    interface Presenter {

        void logoutToServer();

        void clearAllCache();

        void switchNetModel();

        void judgeShowSwitchDirectionLayoutByBuildType();

        void judgeToJumpActivityByBuildType();

        void judgeCanLogoutDirectly();
    }

    interface Model extends BaseMVPModel {

        /**
         * loginType is an int chosen by the presenter, and the outcome goes to callback.
         */
        void logoutToServer(int loginType, Callback<BaseInfo> callback);

        /**
         * No callback is taken; SettingActivity learns that clearing finished only through a
         * CLEAR_CACHE_COMPLETE event.
         */
        void clearAllCache();
    }

    interface View extends BaseRequestView<BaseInfo> {
        void showToast(String message);

        void showAllowMobileNetStatus();

        void showDisallowMobileNetStatus();

        void showSetPasswordDialog();

        void showLogoutDialog();

        void showSwitchDirectionLayout();

        void toSelectCategoryActivity();

        void toSelectDirectionActivity();
    }
}
