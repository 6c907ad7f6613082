/*
 * Keeps one shared instance holding the completed live entries for a goodsId, plus storage usage
 * figures, for the downloaded-live page. Loading, deleting and storage measuring run on new
 * threads that fill fields and post a Message; DataSourceHandler then calls the matching callback
 * on its Looper thread, with what codes 1 for storage, 2 for delete and 3 for load. Selection
 * toggling, counting and getDownloadInfoList work directly on mDownloadInfoList, so
 * loadDownloadedData must have assigned it first. delete takes selected entries out of the list at
 * once and removes their downloads in the background.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveDownloadedDataSource;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Title：已下载直播列表数据接口实现类
 * Describe：单例模式，线程中数据获取使用Handler返回
 */
public class CacheLiveDownloadedLocalDataSource implements CacheLiveDownloadedDataSource {

    /**
     * Storage figures set by the worker thread in getStorageUsePercent and read by the handler
     * when it calls the storage callback.
     */
    private float usedPercent;
    private float availablePercent;
    private long usedSize;
    private long availableSize;
    private String sdCardPath;
    private SpUtil spUtil;
    /**
     * User download root from settings; only the free-space figure uses it.
     */
    private String mDownloadPath;
    private DataSourceHandler mHandler;
    /**
     * Entries for the goodsId last loaded: replaced whole by each loadDownloadedData, edited in
     * place by delete and setSelectAll.
     */
    private List<DownloadInfo> mDownloadInfoList;
    /**
     * Obtained once from the download service with the application instance rather than the passed
     * context.
     */
    private DownloadManager mDownloadManager;
    private static CacheLiveDownloadedLocalDataSource mInstance;

    private CacheLiveDownloadedLocalDataSource(Context context) {

        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());

        spUtil = SpUtil.getInstance(context);
        mDownloadPath = spUtil.getUserDownloadRootPath();
        sdCardPath = DeviceUtils.getSDCardAPPPath(context);

        // Created in the constructor, so it is bound to the Looper of the thread that first calls
        // getInstance.
        mHandler = new DataSourceHandler(this);
    }

    /**
     * Lazily creates the single instance; only the first call's context is used.
     */
    public static CacheLiveDownloadedLocalDataSource getInstance(Context context) {

        if(mInstance == null){

            mInstance = new CacheLiveDownloadedLocalDataSource(context);
        }

        return mInstance;
    }

    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback callback) {

        new Thread(){
            @Override
            public void run() {

                // With downloads not set to inner storage and no SD card app path, nothing is
                // measured and every figure is zero.
                if (!spUtil.getDownloadInner() && TextUtils.isEmpty(sdCardPath)) {

                    usedSize = 0l;
                    availableSize = 0l;
                    usedPercent = 0f;
                    availablePercent = 0f;

                } else {

                    // Used space adds the video root, the live root and a fixed folder under
                    // external storage.
                    usedSize = 0l;
                    File downloadVideoFile = new File(spUtil.getDownloadRootPath("downloadVideo"));
                    usedSize += FileUtils.getFileSize(downloadVideoFile);
                    File downloadLiveFile = new File(spUtil.getDownloadRootPath("downloadLive"));
                    usedSize += FileUtils.getFileSize(downloadLiveFile);
                    String vodRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad";
                    File vodFile = new File(vodRootPath);
                    usedSize += FileUtils.getFileSize(vodFile);
                    availableSize = FileUtils.getAvailableSize(mDownloadPath);
                    // Keeps the divisor at least 1. Example: used 1 GB and available 3 GB give
                    // 0.25 and 0.75; with both at zero the divisor is 1 and both fractions are 0.
                    long totalsize = Math.max(1, usedSize + availableSize);

                    usedPercent = (float) usedSize / totalsize;
                    availablePercent = (float) availableSize / totalsize;
                }

                // what = 1 makes the handler pass the four stored figures to the callback.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();

    }

    @Override
    public void loadDownloadedData(final int goodsId, final LoadDownloadedDataCallback callback) {

        new Thread() {
            @Override
            public void run() {

                // Replaces the whole list with completed LIVE entries for this goodsId; the
                // handler later passes this same list object to the callback.
                mDownloadInfoList = mDownloadManager.getDb().
                        queryDownloadInfosLiveComplete(String.valueOf(goodsId), DownloadType.LIVE);

                Message message = Message.obtain();
                message.what = 3;
                message.obj = callback;
                mHandler.sendMessage(message);
                
            }
        }.start();
    }

    @Override
    public void delete(final DeleteCallback callback) {

        // Selected entries are split off on the calling thread, so the list has already shrunk
        // before the background removal starts.
        final List<DownloadInfo> deleteInfoList = new ArrayList<>();
        // Walks from the end so that remove(i) does not shift indexes still to be visited.
        // Example: with entries 0 to 2 and entries 1 and 2 selected, index 2 goes first, then 1,
        // leaving entry 0.
        for (int i = mDownloadInfoList.size() - 1; i >= 0; i--) {

            if (mDownloadInfoList.get(i).selected) {

                deleteInfoList.add(mDownloadInfoList.get(i));
                // Overwrites the saved path for this entry's liveId with an empty string.
                spUtil.setDownloadLivePath(mDownloadInfoList.get(i).liveId, "");
                mDownloadInfoList.remove(i);
            }
        }

        new Thread() {
            @Override
            public void run() {

                // Download removal runs off the calling thread; the what = 2 message then reports
                // the remaining list size, so 5 entries with 2 selected report 3.
                mDownloadManager.removeAll(deleteInfoList);

                Message message = Message.obtain();
                message.what = 2;
                message.obj = callback;
                mHandler.sendMessage(message);

            }
        }.start();
    }

    @Override
    public void setSelectAll(boolean isSelectAll) {

        for (DownloadInfo downloadInfo : mDownloadInfoList) {

            downloadInfo.selected = isSelectAll;
        }
    }

    @Override
    public void calcSelectedNum(CalcSelectedNumCallback callback) {

        // Counts and calls back synchronously on the caller's thread, unlike the methods that post
        // through the handler.
        int selectedNum = 0;
        for (DownloadInfo downloadInfo : mDownloadInfoList) {

            if (downloadInfo.selected) {

                selectedNum++;
            }
        }

        callback.onCalcSelectedNum(selectedNum);
    }

    @Override
    public List<DownloadInfo> getDownloadInfoList() {
        // Returns the field itself: delete later edits this same list, while a new load assigns a
        // different one.
        return mDownloadInfoList;
    }

    /**
     * Static nested Handler that reaches the data source through a WeakReference and dispatches by
     * msg.what: 1 storage figures, 2 remaining count after delete, 3 loaded list.
     */
    private static class DataSourceHandler extends Handler{

        private WeakReference<CacheLiveDownloadedLocalDataSource> reference;
        private CacheLiveDownloadedLocalDataSource dataSource;

        private DataSourceHandler(CacheLiveDownloadedLocalDataSource dataSource){

            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {

            // The target is resolved from the weak reference once and cached; while the reference
            // is cleared, messages are ignored.
            if(dataSource == null){

                dataSource = reference.get();
            }

            if(dataSource != null){

                switch (msg.what){

                    case 1:
                        LoadStorageUsePercentCallback callback = (LoadStorageUsePercentCallback) msg.obj;
                        callback.onLoadStorageUsePercent(dataSource.usedPercent, dataSource.availablePercent,
                                dataSource.usedSize, dataSource.availableSize);
                        break;

                    case 2:
                        DeleteCallback deleteCallback = (DeleteCallback) msg.obj;
                        // Reports the list size left after delete removed the selected entries.
                        deleteCallback.onDelete(dataSource.mDownloadInfoList.size());
                        break;

                    case 3:
                        LoadDownloadedDataCallback loadDownloadedDataCallback = (LoadDownloadedDataCallback) msg.obj;
                        loadDownloadedDataCallback.onLoadDownloadedData(dataSource.mDownloadInfoList);
                        break;
                }

            }
        }
    }
}
