/*
 * Declares the data contract for the downloaded live list: load the entries for one goodsId,
 * toggle or count their selection, delete the selected ones, and report storage usage, with
 * results delivered through nested callbacks.
 */
package com.draremex.yijian.cache.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;

import java.util.List;

/**
 * Describe：已下载直播列表数据接口
 */
public interface CacheLiveDownloadedDataSource {

    void getStorageUsePercent(LoadStorageUsePercentCallback callback);

    interface LoadStorageUsePercentCallback{

        void onLoadStorageUsePercent(float usedPercent, float availablePercent,
                                     long usedSize, long availableSize);
    }

    void loadDownloadedData(int goodsId,
                            LoadDownloadedDataCallback callback);

    interface LoadDownloadedDataCallback{

        void onLoadDownloadedData(List<DownloadInfo> downloadInfoList);
    }

    void delete(DeleteCallback callback);

    interface DeleteCallback{

        /**
         * In the local implementation the argument is the size of the list left after the selected
         * entries were removed.
         */
        void onDelete(int downloadedNum);
    }

    void setSelectAll(boolean isSelectAll);

    void calcSelectedNum(CalcSelectedNumCallback callback);

    interface CalcSelectedNumCallback {

        void onCalcSelectedNum(int selectedNum);
    }

    List<DownloadInfo> getDownloadInfoList();

}
