/*
 * Declares the data contract for the live cache management page, which fetches the in-progress and
 * finished download lists together, plus a separate first-load query, selection handling, deletion
 * and storage usage. Results come back through one nested callback interface per operation.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.List;

/**
 * Title：缓存管理页数据接口
 */
public interface CacheLiveManageDataSource {

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);

    interface LoadStorageUsePercentCallback {

        void onLoadStorageUsePercent(float usedPercent, float availablePercent,
                                     long usedSize, long availableSize);
    }


    void queryDownloadingAndDownloadedData(QueryDownloadingAndDownloadedDataCallback callback);

    interface QueryDownloadingAndDownloadedDataCallback {

        void onQueryDownloadingAndDownloadedData(List<DownloadInfo> downloadingDataList,
                                      List<DownloadInfo> downloadedDataList);
    }

    void queryFirstLoadingData(QueryFirstLoadingDataCallback callback);

    interface QueryFirstLoadingDataCallback {

        void onQueryFirstLoadingData(List<DownloadInfo> downloadInfos);
    }

    void delete(DeleteCallback callback);

    interface DeleteCallback {

        /**
         * Unlike the list pages' delete callbacks, onDelete carries no count, so the caller only
         * learns that deletion finished.
         */
        void onDelete();
    }

    void setSelected(boolean selected);

    void calcSelectedNum(CalcSelectedNumCallback callback);

    interface CalcSelectedNumCallback {

        void onCalcSelectedNum(int selectedNum);
    }



}
