/*
 * Declares the data contract for the video cache management page, which loads in-progress and
 * finished downloads in a single call, together with selection, deletion and storage usage
 * queries, each reporting through a nested callback.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Describe：缓存管理页数据接口
 * Remark：同时获取正在下载数据和已下载数据
 */
public interface CacheVideoManageDataSource {

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);

    interface LoadStorageUsePercentCallback{

        void onLoadStorageUsePercent(float usedPercent, float availablePercent,
                                     long usedSize, long availableSize);
    }

    void loadDownloadVideos(LoadDownloadVideosCallback callback);

    interface LoadDownloadVideosCallback{

        /**
         * Besides the two flat lists, the callback receives a map from Integer keys to lists of
         * downloaded entries and a list of DownloadGroup objects; the LinkedHashMap keeps its keys
         * in insertion order.
         */
        void onLoadDownloadVideos(List<DownloadInfo> downloadingDataList,
                                  List<DownloadInfo> downloadedDataList,
                                  LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadedDropInfos,
                                  ArrayList<DownloadGroup> dropGroups);
    }

    void setSelected(boolean selected);

    void calcSelectedNum(CalcSelectedNumCallback callback);

    interface CalcSelectedNumCallback{

        void onCalcSelectedNum(int selectedNum);
    }

    void delete(DeleteCallback callback);

    interface DeleteCallback{

        void onDelete();
    }

}
