/*
 * Declares the live-session data operations: looking up and queuing a live download record, and
 * getting or ending a watch-on-PC code whose result arrives through a callback.
 */
package com.draremex.yijian.video.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;

public interface LiveDataSource {
    interface OnGetWatchOnPcCodeCallback {
        void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean data);

        void onGetWatchOnPcCodeFailed();
    }

    DownloadInfo queryIfDownloadLive(String id);

    void addDownload(DownloadInfo info);

    void getWatchOnPcCode(long liveId, OnGetWatchOnPcCodeCallback callback);

    void endWatchOnPc();
}
