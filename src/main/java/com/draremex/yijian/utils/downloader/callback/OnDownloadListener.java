package com.draremex.yijian.utils.downloader.callback;

import com.draremex.yijian.cache.bean.DownloadInfo;

/**
 * What a DownloadThread reports to its manager, always from the download thread itself.
 */
public interface OnDownloadListener {

    /**
     * The record changed: progress, size, or its final status (DONE, PAUSE, DELETE).
     */
    void onProgress(DownloadInfo info);

    /**
     * The download finished; it leaves the manager's running tasks.
     */
    void onRemove(DownloadInfo info);

    /**
     * The task ended finished or deleted; the next queued task may start after delay ms.
     */
    void onNext(DownloadInfo info, int delay);
}
