/*
 * Backs the live cache management screen: it reads unfinished and completed live download records
 * from the download manager's database, deletes selected completed records, and reports disk
 * usage. Each slow call starts a new thread. That thread stores its result in instance fields and
 * posts a numbered message to DataSourceHandler, which calls the callback carried in the message
 * with those fields. Selection, counting and deletion act only on the completed list, which exists
 * only after queryDownloadingAndDownloadedData has finished.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveManageDataSource;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CacheLiveManageLocalDataSource implements CacheLiveManageDataSource {
    /**
     * Completed records, the only list that selection and deletion work on.
     */
    private List <DownloadInfo> mDownloadedData;

    private List <DownloadInfo> mDownloadingData;

    /**
     * Bound to the Looper of the thread that creates the singleton, so callbacks run there rather
     * than on the worker threads.
     */
    private DataSourceHandler mHandler = new DataSourceHandler(this);
    private static CacheLiveManageLocalDataSource mInstance;
    private DownloadManager mDownloadManager;


    private SpUtil spUtil;

    private String sdCardPath;
    private String mDownloadPath;

    private CacheLiveManageLocalDataSource(Context context) {
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        spUtil = SpUtil.getInstance(context);
        mDownloadPath = spUtil.getUserDownloadRootPath();
        sdCardPath = DeviceUtils.getSDCardAPPPath(context);
    }

    /**
     * Only the first caller's context configures the instance; later context arguments are
     * ignored.
     */
    public static CacheLiveManageLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheLiveManageLocalDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void queryFirstLoadingData(final QueryFirstLoadingDataCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Refreshes only the unfinished list; code 1 passes it to the callback.
                mDownloadingData = mDownloadManager.getDb().queryDownloadingInfosLive();
                Message message = Message.obtain();
                message.what = 1;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void queryDownloadingAndDownloadedData(final QueryDownloadingAndDownloadedDataCallback callback) {
        new Thread() {
            @Override
            public void run() {
                mDownloadingData = mDownloadManager.getDb().queryDownloadingInfosLive();
                // A new list is built on every call and completed records are copied into it, so
                // deletions here never alter the query's returned list. A null or empty result
                // leaves it empty.
                mDownloadedData = new ArrayList <>();
                List <DownloadInfo> downloadedInfos = mDownloadManager.getDb().queryDownloadInfosLiveComplete();
                if (downloadedInfos != null && downloadedInfos.size() > 0) {
                    for (DownloadInfo downloadedInfo : downloadedInfos)
                        mDownloadedData.add(downloadedInfo);
                }
                Message message = Message.obtain();
                message.what = 2;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void delete(final DeleteCallback callback) {
        final ArrayList <DownloadInfo> list = new ArrayList <>();
        // Iterates from the end so removing an entry does not shift indices still to be checked.
        // For example, with selections at 1 and 3 in four entries, 3 is removed and then 1.
        for (int i = mDownloadedData.size() - 1; i >= 0; i--) {
            if (mDownloadedData.get(i).selected) {
                list.add(mDownloadedData.get(i));
                mDownloadedData.remove(i);
            }
        }
        new Thread() {
            @Override
            public void run() {
                // This runs even when nothing was selected, and code 3 calls onDelete with no
                // arguments.
                mDownloadManager.removeAll(list);
                Message message = Message.obtain();
                message.what = 3;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();


    }

    @Override
    public void calcSelectedNum(CalcSelectedNumCallback callback) {
        int num = 0;
        // Counts selected completed records synchronously on the calling thread.
        for (DownloadInfo d : mDownloadedData) {
            if (d.selected) {
                num++;
            }
        }
        callback.onCalcSelectedNum(num);
    }

    @Override
    public void setSelected(boolean selected) {
        // Changes only in-memory flags, which delete and calcSelectedNum read later.
        for (DownloadInfo cacheManageBean : mDownloadedData)
            cacheManageBean.selected = selected;

    }


    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Sizes are measured only with internal downloads enabled or an SD card app path
                // present; otherwise zeros are reported.
                if (spUtil.getDownloadInner() || !TextUtils.isEmpty(sdCardPath)) {
                    usedSize = 0;

                    //点播加直播加下载器

                    File vod = new File(spUtil.getDownloadRootPath("downloadVideo"));
                    usedSize += FileUtils.getFileSize(vod);

                    File live = new File(spUtil.getDownloadRootPath("downloadLive"));
                    usedSize += FileUtils.getFileSize(live);


                    String aa = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad";
                    File d = new File(aa);
                    // Used space is the sum of the video root, the live root and this fixed
                    // external-storage folder; free space is taken at the root read at
                    // construction.
                    usedSize += FileUtils.getFileSize(d);
                    availableSize = FileUtils.getAvailableSize(mDownloadPath);
                    // A floor of 1 prevents division by zero: 2 GB used and 6 GB free give 0.25
                    // and 0.75, while 0 and 0 give 0 and 0.
                    long total = Math.max(1, usedSize + availableSize);

                    usedPercent = (float) usedSize / total;
                    availablePercent = (float) availableSize / total;


                } else {
                    usedSize = 0;
                    availableSize = 0;
                    usedPercent = 0.0f;
                    availablePercent = 0.0f;
                }
                // In this class code 4 carries the storage result and code 1 is the
                // unfinished-list query.
                Message message = Message.obtain();
                message.what = 4;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }


    private static class DataSourceHandler extends Handler {
        private WeakReference <CacheLiveManageLocalDataSource> reference;
        /**
         * Once the weak reference resolves, the instance is kept here and reused for later
         * messages.
         */
        private CacheLiveManageLocalDataSource dataSource;

        private DataSourceHandler(CacheLiveManageLocalDataSource dataSource) {
            reference = new WeakReference <>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            if (dataSource == null)
                dataSource = reference.get();
            if (dataSource != null) {
                // Each code casts msg.obj to its own callback type, so a code and the callback in
                // obj must match.
                switch (msg.what) {
                    case 1:
                        ((QueryFirstLoadingDataCallback) msg.obj).onQueryFirstLoadingData(dataSource.mDownloadingData);
                        break;
                    case 2:
                        ((QueryDownloadingAndDownloadedDataCallback) msg.obj).onQueryDownloadingAndDownloadedData(dataSource.mDownloadingData, dataSource.mDownloadedData);
                        break;
                    case 3:
                        ((DeleteCallback) msg.obj).onDelete();
                        break;
                    case 4:
                        ((LoadStorageUsePercentCallback) msg.obj).onLoadStorageUsePercent(dataSource.usedPercent, dataSource.availablePercent, dataSource.usedSize, dataSource.availableSize);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Written on the storage worker thread and read by the handler when code 4 arrives.
     */
    private float usedPercent;
    private float availablePercent;
    private long usedSize;
    private long availableSize;


}
