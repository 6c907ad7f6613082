/*
 * Declares the data contract for the in-progress video download list: it exposes the download path
 * and storage size directly, and loads, starts, stops or deletes entries asynchronously through
 * nested callbacks.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.ArrayList;

/**
 * Describe：视频正在下载列表数据接口
 */
public interface CacheVideoDownloadingDataSource {

    String getDownloadPath();

    long getDownloadStorageSize();

    void selectAll(boolean selectAll);

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);
    interface LoadStorageUsePercentCallback{

        void onLoadStorageUsePercent(float usedPercent, float availablePercent,
                                     long usedSize, long availableSize);
    }

    void loadDownloadedData(LoadDownloadedDataCallback callback);
    interface LoadDownloadedDataCallback{

        void onLoadDownloadedData(ArrayList<DownloadInfo> downloadingData);
    }

    /**
     * Unlike the live counterpart, startAll and stopAll take no downloader argument, and their
     * shared callback only signals completion.
     */
    void startAll(StartOrStopAllCallback callback);

    interface StartOrStopAllCallback {

        void onStartOrStopAll();
    }

    void stopAll(StartOrStopAllCallback callback);

    void delete(DeleteCallback callback);

    interface DeleteCallback{

        void onDelete(int downloadingNum);
    }

    ArrayList<DownloadInfo> getDownloadInfoList();
}
