/*
 * Declares the data contract for live downloads still in progress: loading the list, starting,
 * stopping or deleting entries through a passed-in VodDownLoader, managing selection and reporting
 * storage usage. Each asynchronous operation answers through its own nested callback interface.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.List;

/**
 * Title：直播正在下载列表数据接口
 */
public interface CacheLiveDownloadingDataSource {

    void setSelectAll(boolean selectAll);

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);

    interface LoadStorageUsePercentCallback {

        void onLoadStorageUsePercent(float usedPercent, float availablePercent, long usedSize,
                                     long availableSize);
    }

    void loadDownloadedData(LoadDownloadedDataCallback callback);

    interface LoadDownloadedDataCallback {

        void onLoadDownloadedData(List<DownloadInfo> downloadInfoList);
    }

    /**
     * startAll and stopAll share one callback type whose method takes no arguments, so it only
     * signals that the operation completed; the updated entries are read through
     * getDownloadInfoList or a new load.
     */
    void startAll(VodDownLoader vodDownLoader, StartOrStopAllCallback callback);

    interface StartOrStopAllCallback {

        void onStartOrStopAll();
    }

    void stopAll(VodDownLoader vodDownLoader, StartOrStopAllCallback callback);

    void delete(VodDownLoader vodDownLoader, DeleteCallback callback);

    interface DeleteCallback {

        void onDelete(int downloadedNum);
    }

    void calcSelectedNum(CalcSelectedNumCallback callback);

    interface CalcSelectedNumCallback {

        void onCalcSelectedNum(int selectedNum);
    }

    List<DownloadInfo> getDownloadInfoList();
}
