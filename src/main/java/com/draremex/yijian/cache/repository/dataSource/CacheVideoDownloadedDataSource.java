/*
 * Declares the data contract for the downloaded video list: loading entries for a flag value,
 * selecting all, deleting selected entries and reporting storage usage, plus reading and saving
 * audio listening records tied to a DownloadInfo.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.video.bean.AudioRecord;

import java.util.ArrayList;

/**
 * Describe：已下载视频列表数据接口
 */
public interface CacheVideoDownloadedDataSource {

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);
    interface LoadStorageUsePercentCallback{

        void onLoadStorageUsePercent(float usedPercent, float availablePercent,
                                     long usedSize, long availableSize);
    }

    void loadDownloadedData(int flag,
                            LoadDownloadedDataCallback callback);

    interface LoadDownloadedDataCallback{

        void onLoadDownloadedData(ArrayList<DownloadInfo> downloadedData);
    }

    ArrayList<DownloadInfo> getDownloadInfoList();

    void delete(DeleteCallback callback);
    interface DeleteCallback {

        void onDelete(int downloadNum);
    }

    void selectAll(boolean selectAll);

    /**
     * Unlike the load and delete calls, this returns its result directly instead of through a
     * callback.
     */
    ArrayList<AudioRecord> getAudioPlayTime(DownloadInfo downloadInfo);

    void saveAudioListenerTime(AudioRecord listenTime);
}
