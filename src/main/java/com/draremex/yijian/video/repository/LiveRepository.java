/*
 * Gives live-video data access through one process-wide instance, and each method hands its call
 * to LiveLocalDataSource. Queries and adds return or pass through directly, while getWatchOnPcCode
 * wraps the caller's callback and relays both the success and the failure outcome.
 */
package com.draremex.yijian.video.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.video.repository.dataSource.LiveDataSource;
import com.draremex.yijian.video.repository.dataSource.impl.LiveLocalDataSource;

public class LiveRepository implements LiveDataSource{

    private LiveLocalDataSource localDataSource;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static LiveRepository mInstance;

    /**
     * Only the Context given on the first call builds the instance; the context argument of later
     * calls is ignored.
     */
    public static LiveRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LiveRepository(context);
        }
        return mInstance;
    }

    private LiveRepository(Context context) {
        localDataSource = LiveLocalDataSource.getInstance(context);
    }

    @Override
    public DownloadInfo queryIfDownloadLive(String vid) {
        return localDataSource.queryIfDownloadLive(vid);
    }

    @Override
    public void addDownload(DownloadInfo downloadInfo) {
        localDataSource.addDownload(downloadInfo);
    }

    @Override
    public void getWatchOnPcCode(long videoId, OnGetWatchOnPcCodeCallback callback) {
        // The wrapper passes each outcome through unchanged, so the caller's callback must be
        // non-null by the time the local source reports back.
        localDataSource.getWatchOnPcCode(videoId, new OnGetWatchOnPcCodeCallback() {
            @Override
            public void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean dataBean) {
                callback.onGetWatchOnPcCode(dataBean);
            }

            @Override
            public void onGetWatchOnPcCodeFailed() {
                callback.onGetWatchOnPcCodeFailed();
            }
        });
    }

    @Override
    public void endWatchOnPc() {
        localDataSource.endWatchOnPc();
    }
}
