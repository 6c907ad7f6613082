/*
 * Performs the settings screen's two background jobs: a logout request to the server and a wipe of
 * all downloaded content. Logout runs the request on the IO scheduler and reports to the given
 * Callback on the main thread. clearAllCache returns at once, does its work on the shared pool
 * from Model, and signals completion only by posting a string on EventBus, not through a callback.
 */
package com.draremex.yijian.generalpart.setting;

import android.os.Environment;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.mvpbase.model.Model;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingModel implements ISettingContract.Model {
    @Override
    public void logoutToServer(int userId, final Callback<BaseInfo> callback) {
        // The request runs on Schedulers.io and results arrive on the main thread, so the callback
        // methods may update the UI.
        ApiService.createApiService3().logout(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseInfo>() {
            @Override
            public void onCompleted() {
                callback.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Any request error maps to one fixed network message, and under RxJava's contract
                // onCompleted is not called after onError.
                callback.onFailure("请求失败,请检查您的网络设置!");
            }

            @Override
            public void onNext(BaseInfo baseInfo) {
                // s == 1 marks success; the reply's currServerDate is passed to
                // saveServerTimeOffSet before the caller is notified, so later time reads already
                // see it.
                if (baseInfo.s == 1) {
                    SpUtil.getInstance().saveServerTimeOffSet(baseInfo.currServerDate);
                    callback.onSuccess(baseInfo);
                }else {
                    // Otherwise the server's message m becomes the failure text, and onCompleted
                    // still follows.
                    callback.onFailure(baseInfo.m);
                }
            }
        });
    }

    @Override
    public void clearAllCache() {
        //开启子线程进行下载列表相关删除的操作
        final DownloadManager mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        Model.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // All deletion below runs on the pool thread, after clearAllCache has already
                // returned.
                SpUtil instance = SpUtil.getInstance(YiJianApplication.getInstance());
                // These two queries are scoped by the stored category id, while the live queries
                // below take no category.
                List<DownloadInfo> downloadInfos = mDownloadManager.getDb().queryDownloadInfosLoadingByCategoryIdNeLive(instance.getCategoryId());
                List<DownloadInfo> finishes = mDownloadManager.getDb().queryDownloadedInfosByCategoryIdNeLive(instance.getCategoryId());
                // Null results become empty lists so that removeAll always receives a list.
                if (downloadInfos == null) {
                    downloadInfos = new ArrayList<>();
                }
                if (finishes == null) {
                    finishes = new ArrayList<>();
                }
                //删除视频相关
                mDownloadManager.removeAll(downloadInfos);
                mDownloadManager.removeAll(finishes);
                //删除视频下载的路径
                File videoDir = new File(instance.getDownloadRootPath("downloadVideo"));
                FileUtils.deleteFile(videoDir);


                //相应直播也删除
                List<DownloadInfo> downloadLiveInfos = mDownloadManager.getDb().queryDownloadingInfosLive();
                List<DownloadInfo> finishLives = mDownloadManager.getDb().queryDownloadInfosLiveCompleteOrderByVid();
                //删除数据库下载数据
                mDownloadManager.removeAll(downloadLiveInfos);
                mDownloadManager.removeAll(finishLives);
                // Both live lists are merged so that each entry's stored live path can be reset to
                // an empty string.
                ArrayList<DownloadInfo> downloadInfosLive = new ArrayList<>();
                downloadInfosLive.addAll(downloadLiveInfos);
                downloadInfosLive.addAll(finishLives);
                for (DownloadInfo bean : downloadInfosLive) {
                    instance.setDownloadLivePath(bean.liveId,"");
                }
                //删除直播相关
                File liveDir = new File(instance.getDownloadRootPath("downloadLive"));
                FileUtils.deleteFile(liveDir);
                //删除 GSVod 下载目录
                String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad";
                File dir = new File(sdcardPath);
                FileUtils.deleteFile(dir);
                // Posted from the pool thread, so a subscriber that updates the UI must choose a
                // main-thread delivery mode.
                EventBus.getDefault().post("CLEAR_CACHE_COMPLETE");

            }
        });
    }


}
