/*
 * Splits the login codes into four nested sets: how the user logs in by phone, which account kind
 * is used, the purpose of a sent verification code and where the login screen was entered from.
 * Each set counts on its own, so the same number means different things in different sets.
 */
package com.draremex.yijian.common;

public class LoginConstants {
    public static class LoginAppType {
        public static final int LOGIN_TYPE_CAPTCHA = 1;     // 手机验证码快捷登录
        public static final int LOGIN_TYPE_PASSWORD = 2;    // 手机号+密码登录
    }

    public static class LoginType {
        /**
         * PHONE is 1 here, but Constants.LOGIN_PHONE is 4; Constants.LOGIN_THIRD matches THIRD at
         * 2.
         */
        public static final int PHONE = 1;      // 手机登录
        public static final int THIRD = 2;      // 三方登录（qq,微信）
    }

    public static class SendCaptchaType {
        public static final int LOGIN_TYPE = 1;         // 登录
        public static final int REGIST_TYPE = 2;        // 注册
        public static final int RESET_PWD_TYPE = 3;     // 重置密码
        public static final int UNBIND_PHONE_TYPE = 4;  // 解除绑定
        public static final int BIND_PHONE_TYPE = 5;    // 绑定
    }

    public static class EnterType {
        public static final int NAVIGATION_ENTER = 0;       //侧边栏、名师答疑等进入
        public static final int EXAM_ENTER = 1;             //题库进入
        public static final int VIDEO_ENTER = 2;            //视频进入
        public static final int COMMON_ENTER = 3;           //通常进入
    }
}
