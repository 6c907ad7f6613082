/*
 * Serves live-session data from two places. Download lookups and new downloads go through the
 * DownloadManager that DownloadService provides. The watch-on-PC calls go to the remote API: each
 * runs on the IO scheduler and reports on the Android main thread. The class is a singleton built
 * from the first Context passed in.
 */
package com.draremex.yijian.video.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.repository.dataSource.LiveDataSource;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveLocalDataSource implements LiveDataSource {

    /**
     * Created by the first getInstance call; every later call returns this object.
     */
    private static LiveLocalDataSource mInstance;

    private DownloadManager mDownloadManager;

    /**
     * Private, so the only way to get an instance is getInstance, which keeps a single
     * DownloadManager in use.
     */
    private LiveLocalDataSource(Context context) {
        mDownloadManager = DownloadService.getDownloadManager(context);
    }

    /**
     * The first caller's context decides the DownloadManager; contexts passed on later calls are
     * ignored.
     */
    public static LiveLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LiveLocalDataSource(context);
        }
        return mInstance;
    }

    @Override
    public DownloadInfo queryIfDownloadLive(String id) {
        // Reads from the download database by live id, without touching the network.
        return mDownloadManager.getDb().queryDownloadInfoLiveByLiveId(id);
    }

    @Override
    public void addDownload(DownloadInfo info) {
        mDownloadManager.addNot(info);
    }

    @Override
    public void getWatchOnPcCode(long liveId, OnGetWatchOnPcCodeCallback callback) {
        // The request runs on the IO scheduler and the callback on the main thread, so the
        // callback may update views directly.
        ApiService.createNewApiService3()
                .generateLiveViewCode(2, 1, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GenerateViewCodeResponse>() {
                    @Override
                    public void call(GenerateViewCodeResponse response) {
                        // Success needs both a non-null response and status s equal to 1; any
                        // other status is reported as a plain failure, with no server message.
                        if (response != null && response.s == 1) {
                            callback.onGetWatchOnPcCode(response.data);
                        } else {
                            callback.onGetWatchOnPcCodeFailed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Network and parsing errors end in the same failure call as a bad status,
                        // so the caller cannot tell them apart.
                        callback.onGetWatchOnPcCodeFailed();
                    }
                });
    }

    @Override
    public void endWatchOnPc() {
        // Fire-and-forget: both handlers are empty, but the error handler still has to be there,
        // because without one RxJava 1 would raise OnErrorNotImplementedException.
        ApiService.createNewApiService3()
                .endLiveViewCode(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
