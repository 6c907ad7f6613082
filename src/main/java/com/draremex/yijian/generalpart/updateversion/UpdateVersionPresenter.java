/*
 * Decides whether and how to start the download. judgeInWifiState downloads directly on Wi-Fi and
 * otherwise asks the view to confirm use of mobile data. downloadApk checks connectivity, shows
 * the loading dialog and passes the view's download path to the model, then routes each callback
 * result back to the same view.
 */
package com.draremex.yijian.generalpart.updateversion;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.presenter.BaseMVPPresenter;
import com.draremex.yijian.utils.NetworkUtils;

import java.io.File;

/**
 * entry: UpdateVersionPresenter <p>
 * describe: 版本更新的 p层 <p>
 */
public class UpdateVersionPresenter extends BaseMVPPresenter<IUpdateVersionContract.View,IUpdateVersionContract.Model> implements IUpdateVersionContract.Presenter {

    public UpdateVersionPresenter(IUpdateVersionContract.Model model) {
        super(model);
    }
    @Override
    public void judgeInWifiState() {
        checkViewAttachStatus();
        // The view is captured once, so the callbacks answer the view that started the download.
        final IUpdateVersionContract.View view = getMvpView();
        // On Wi-Fi the download starts without asking; any other state needs confirmation first.
        if (NetworkUtils.isInWifi(YiJianApplication.getInstance())) {
            downloadApk();
        } else {
            view.showAllowMobileStateDownloadDialog();
        }
    }

    @Override
    public void downloadApk() {
        checkViewAttachStatus();
        final IUpdateVersionContract.View view = getMvpView();
        // Without any connection no loading is shown and the model is never called.
        if (NetworkUtils.isNetWorkConnected(YiJianApplication.getInstance().getApplicationContext())) {
            view.showLoading("");
            getMvpModel().downloadApk(view.getDownloadPath(), new Callback<File>() {
                @Override
                public void onSuccess(File file) {
                    // A file that is missing or has zero bytes gets a toast instead of the
                    // installer.
                    if (file.exists() && file.length() > 0) {
                        view.onRequestSuccess(file);
                    }else {
                        view.showToast("下载文件不合法");
                    }
                }

                @Override
                public void onFailure(String message) {
                    view.onRequestError(message);
                }

                @Override
                public void onComplete() {
                    // Dismisses the progress dialog for every outcome, because the model always
                    // ends with onComplete.
                    view.hideLoading();
                }
            });
        } else {
            view.showToast("请检查您的网络设置!");
        }
    }

}
