/*
 * Serves the in-progress downloads screen: it measures storage, loads unfinished downloads for the
 * current category, and deletes, starts or pauses them. Each operation does its work on a new
 * Thread, stores results in fields of the singleton and posts a Message carrying the caller's
 * callback to DataSourceHandler. That handler calls back on its own thread using those fields.
 * loadDownloadedData must run before delete, selectAll, startAll or stopAll have a list to act on.
 * startAll and stopAll return without calling back while the list is null or empty.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadingDataSource;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CacheVideoDownloadingLocalDataSource implements CacheVideoDownloadingDataSource {

    private static CacheVideoDownloadingLocalDataSource mInstance;
    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that first calls
     * getInstance; that thread must have a Looper, and all callbacks run there.
     */
    private DataSourceHandler mHandler = new DataSourceHandler(this);
    private SpUtil spUtil;
    private DownloadManager mDownloadManager;
    /**
     * volatile so that once the loader thread assigns the finished list, other threads see it with
     * its contents.
     */
    private volatile ArrayList<DownloadInfo> mDownloadInfoList;

    //获取Sd卡存储信息参数
    private String mDownloadPath;
    //参与计算的文件总存储大小
    private long usedSize;
    //SD卡剩余存储大小
    private long availableSize;
    //参与计算的文件总存储大小占比
    private float usedPercent;
    //SD卡剩余存储大小占比
    private float availablePercent;
    //下载中页面所占的文件存储大小
    private long downloadStorageSize;
    // 本地Sd卡路径
    private String sdCardPath;


    /**
     * msg.what picks the callback (1 storage, 2 start or stop all, 3 delete, 4 loaded list);
     * msg.obj is the callback, and result values come from the source's fields.
     */
    private static class DataSourceHandler extends Handler {
        private WeakReference<CacheVideoDownloadingLocalDataSource> reference;
        private CacheVideoDownloadingLocalDataSource dataSource;

        private DataSourceHandler(CacheVideoDownloadingLocalDataSource source) {
            reference = new WeakReference<>(source);
        }

        @Override
        public void handleMessage(Message msg) {
            // After the first successful lookup the strong field keeps the source, so the weak
            // reference is no longer consulted.
            if (dataSource == null) {
                dataSource = reference.get();
            }

            if (dataSource != null) {
                switch (msg.what) {
                    case 1:
                        ((LoadStorageUsePercentCallback) msg.obj).onLoadStorageUsePercent(
                                dataSource.usedPercent, dataSource.availablePercent,
                                dataSource.usedSize, dataSource.availableSize);
                        break;
                    case 2:
                        ((StartOrStopAllCallback) msg.obj).onStartOrStopAll();
                        break;
                    case 3:
                        ((DeleteCallback) msg.obj).onDelete(dataSource.mDownloadInfoList.size());
                        break;
                    case 4:
                        ((LoadDownloadedDataCallback) msg.obj).onLoadDownloadedData(dataSource.
                                mDownloadInfoList);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private CacheVideoDownloadingLocalDataSource(Context context) {
        spUtil = SpUtil.getInstance(context);
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        // Read once at construction; later settings changes do not reach the storage figures or
        // getDownloadPath.
        mDownloadPath = spUtil.getUserDownloadRootPath();
        sdCardPath = DeviceUtils.getSDCardAPPPath(context);
    }

    public static CacheVideoDownloadingLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheVideoDownloadingLocalDataSource(context);
        }

        return mInstance;
    }

    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Measured only for inner storage or when an SD-card app path exists; otherwise
                // all four figures are 0.
                if(spUtil.getDownloadInner() || (!TextUtils.isEmpty(sdCardPath))) {
                    usedSize = 0;
                    //自定义计算累加
                    File file = new File(spUtil.getDownloadRootPath("downloadVideo"));
                    usedSize += FileUtils.getFileSize(file);
                    File fileLive = new File(spUtil.getDownloadRootPath("downloadLive"));
                    usedSize += FileUtils.getFileSize(fileLive);
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/GSVod/DownLoad";
                    File gsvod = new File(filePath);
                    usedSize += FileUtils.getFileSize(gsvod);
                    availableSize = FileUtils.getAvailableSize(mDownloadPath);

                    // When used and available are both 0 the percentages are 0. Example: 1 GB
                    // used and 3 GB free give 0.25 and 0.75.
                    long totalSize = Math.max(1, usedSize + availableSize);
                    // Only these three folders and free space form the total, so the shares add up
                    // to 1 whatever else is on the disk.
                    usedPercent = (float) usedSize / totalSize;
                    availablePercent = (float) availableSize / totalSize;
                } else {
                    usedSize = 0;
                    availableSize = 0;
                    usedPercent = 0;
                    availablePercent = 0;
                }
                // The message carries only the callback; the values are read from the fields on
                // the handler's thread.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = callback;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void loadDownloadedData(final LoadDownloadedDataCallback callback) {
        new Thread() {
            @Override
            public void run() {
                int categoryId = spUtil.getCategoryId();
                ArrayList<DownloadInfo> list = new ArrayList<>();

                List<DownloadInfo> downloadInfoLoadingList = mDownloadManager.getDb().
                        queryDownloadInfosLoadingByCategoryIdNeLive(categoryId);
                Collections.reverse(downloadInfoLoadingList);//倒序排列

                // Copied into an ArrayList because the field and the callback use ArrayList while
                // the query returns a List.
                for (DownloadInfo downloadInfoLoading : downloadInfoLoadingList) {
                    list.add(downloadInfoLoading);
                }

                // Reset before summing so a reload does not add to the old total; sizes 100 and
                // 250 give 350.
                downloadStorageSize = 0;
                for (DownloadInfo downloadInfo : list) {
                    downloadStorageSize = downloadStorageSize + downloadInfo.size;
                }
                // Assigned only after the list and total are complete, so readers of the field
                // never see a half-built list.
                mDownloadInfoList = list;

                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = callback;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public ArrayList<DownloadInfo> getDownloadInfoList() {
        return mDownloadInfoList;
    }

    @Override
    public String getDownloadPath() {
        return mDownloadPath;
    }

    @Override
    public long getDownloadStorageSize() {
        // Holds the total from the last load; 0 before any load, and delete does not lower it.
        return downloadStorageSize;
    }

    @Override
    public void delete(final DeleteCallback callback) {
        // Throws NullPointerException if no list has been loaded. Selected items leave the
        // in-memory list at once on the calling thread, before removeAll runs.
        final ArrayList<DownloadInfo> tempList = new ArrayList<>();
        //通过选中状态，获取列表中符合删除条件的对象，放入临时列表中，在该线程中一并删除
        for (int i = mDownloadInfoList.size() - 1; i >= 0; i--) {
            // The backward walk keeps unvisited indices stable as remove(i) shifts later items.
            if (mDownloadInfoList.get(i).selected) {
                tempList.add(mDownloadInfoList.get(i));
                mDownloadInfoList.remove(i);
            }
        }
        new Thread() {
            @Override
            public void run() {
                mDownloadManager.removeAll(tempList);

                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = callback;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void startAll(final StartOrStopAllCallback callback) {
        // With nothing to start the method returns early and the callback is never called.
        if (mDownloadInfoList == null || mDownloadInfoList.size() == 0) {
            return;
        }
        // Shallow copy: the worker iterates its own list, but the DownloadInfo objects are shared
        // with mDownloadInfoList.
        final ArrayList<DownloadInfo> list = new ArrayList<>(mDownloadInfoList);
        new Thread() {
            @Override
            public void run() {
                // Size is captured once. The loop runs over a copy of the list taken when called.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    //判断添加到下载队列中的条目是否已经正在下载中，以防重复添加
                    if (list.get(i).status != DownloadStatus.LOADING) {
                        // Items already LOADING are skipped; any other status, including WAITING
                        // and PAUSE, is passed to resume, with the start-all flag set before each
                        // call.
                        mDownloadManager.setStartAll(true);
                        mDownloadManager.resume(list.get(i));
                    }
                }

                Message msg = Message.obtain();
                // what 2 is shared with stopAll; both end in onStartOrStopAll.
                msg.what = 2;
                msg.obj = callback;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void stopAll(final StartOrStopAllCallback callback) {
        if (mDownloadInfoList == null || mDownloadInfoList.size() == 0) {
            return;
        }
        final ArrayList<DownloadInfo> list = new ArrayList<>(mDownloadInfoList);
        new Thread() {
            @Override
            public void run() {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Only LOADING and WAITING items are paused; the status write below changes
                    // the shared DownloadInfo, so the entries in mDownloadInfoList also read PAUSE
                    // afterwards.
                    if (list.get(i).status == DownloadStatus.LOADING ||
                            list.get(i).status == DownloadStatus.WAITING) {
                        mDownloadManager.setStopAll(true);
                        mDownloadManager.pause(list.get(i));
                        list.get(i).status = DownloadStatus.PAUSE;
                    }
                }

                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = callback;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void selectAll(boolean selectedAll) {
        // Only sets the flags that delete reads; throws if no list has been loaded.
        for (DownloadInfo downloadInfo : mDownloadInfoList) {
            downloadInfo.selected = selectedAll;
        }
    }
}
