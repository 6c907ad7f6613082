/*
 * Contract for the phone-number login screen. The view reports the typed number and shows results,
 * the presenter decides what happens next, and the model validates numbers and asks the server.
 * Calls go from view to presenter to model, and results come back to the presenter through
 * Callback rather than as return values.
 */
package com.draremex.yijian.login.login;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

public interface ILoginContract {

    /**
     * Actions the view triggers. checkPhoneNumber takes whether the privacy agreement is ticked,
     * and canLoginDirectly follows once the number has passed.
     */
    interface Presenter{
        /**
         * 点击登录，但是判断手机号是否合法
         */
        void checkPhoneNumber(boolean isAgreedUserPrivacy);
        /**
         * 判断是否可以直接使用手机号登陆
         */
        void canLoginDirectly();
        /**
         * 查看输入框输入是否有变化
         */
        void checkTextChange();
    }

    /**
     * Screen operations the presenter drives. Through BaseRequestView<Boolean>, it also receives
     * the Boolean outcome of a request or an error message.
     */
    interface View extends BaseLodingView, BaseRequestView<Boolean> {
        /**
         * 获取手机号
         */
        String getPhoneNumber();
        /**
         * 手机号合法
         */
        void onPhoneNumberLegal();
        /**
         * 请求设置登录按钮可以点击
         */
        void setLoginBtnCanClick();
        /**
         * 展示确认手机号弹窗
         */
        void showConfirmPhoneNumberDialog();
        /**
         * 隐藏label显示
         */
        void hideInputPhoneTextView();
        /**
         * 设置登陆按钮是否可见
         */
        void setLoginBtnVisiable(Boolean visiable);
        /**
         * toast
         * @param msg
         */
        void showToast(String msg);
    }
    /**
     * Both methods deliver their answer asynchronously through the given Callback, not as a return
     * value.
     */
    interface Model extends BaseMVPModel {
        /**
         * 检测合法性
         * @param callback
         */
        void checkPhoneNumber(String phoneNumber,Callback<Boolean> callback);

        /**
         * 是否可以直接使用手机号登陆
         * @param callback
         */
        void canLoginDirectly(String phoneNumber,Callback<Boolean> callback);
    }
}
