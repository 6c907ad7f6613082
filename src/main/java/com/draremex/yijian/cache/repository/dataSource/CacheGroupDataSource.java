/*
 * Declares the contract for the cache overview page: an asynchronous load step, a read of the
 * loaded video and live lists, and a storage usage query, each answering through its own nested
 * callback.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.List;

/**
 * Describe：缓存页面数据管理接口
 */
public interface CacheGroupDataSource {

    void loadDownloadedData(LoadDownloadedDataCallback callback);

    interface LoadDownloadedDataCallback{

        void onLoadDownloadedData();
    }

    /**
     * In the local implementation this returns the lists that loadDownloadedData filled, so it is
     * meant to be called after that load's callback fires.
     */
    void getDownloadedData(GetDownloadedDataCallback callback);

    interface GetDownloadedDataCallback{

        void onGetDownloadedData(List<DownloadInfo> mostDownloadedVideos,
                                 List<DownloadInfo> mostDownloadedLives);
    }

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);

    interface LoadStorageUsePercentCallback{

        void onLoadStorageUsePercent(float usedPercent, float availablePercent,
                                     long usedSize, long availableSize);
    }
}
