package com.draremex.yijian.generalpart.updateversion;

import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.BaseMVPModel;
import com.draremex.yijian.mvpbase.view.BaseLodingView;
import com.draremex.yijian.mvpbase.view.BaseRequestView;

import java.io.File;

/**
 * entry: IUpdateVersionContract <p>
 * describe: 更新版本 MVP框架 p契约类 <p>
 */
public interface IUpdateVersionContract {
    interface View extends BaseLodingView,BaseRequestView<File>{
        /**
         * describe: 显示是否允许在移动网络状态下下载 <p>
         */
        void showAllowMobileStateDownloadDialog();

        /**
         * entry: getDownloadPath <p>
         * describe: 获取下载地址 <p>
         * return: java.lang.String
         */
        public String getDownloadPath();

        void showToast(String message);
    }

    interface Presenter{

        /**
         * describe: 判断是否处于wifi状态, 非wifi时显示提示 <p>
         */
        void judgeInWifiState();

        /**
         * describe: 下载apk <p>
         */
        public void downloadApk();
    }

    interface Model extends BaseMVPModel{

        /**
         * describe: 根据URL下载文件 <p>
         */
        void downloadApk(String downloadPath, Callback<File> callback);
    }
}
