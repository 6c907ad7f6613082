/*
 * Keeps one shared instance that loads downloaded video and live entries from the download
 * database and measures storage use, each on a new background thread. The thread stores its result
 * in fields and posts a Message whose what code, 1 or 2, selects the callback type and whose obj
 * is the caller's callback; DataSourceHandler then runs that callback on the Handler's Looper
 * thread. getDownloadedData only reads the fields that loadDownloadedData fills, so both lists are
 * null if no load has run yet. Storage figures are written and read under a lock on the instance.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheGroupDataSource;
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
 * Describe：缓存本地数据源
 * Remark：单例模式，线程中数据结果使用Handler返回
 */
public class CacheGroupLocalDataSource implements CacheGroupDataSource {

    /**
     * Assigned on the load thread from a query filtered by the category id in settings; null until
     * the first load runs.
     */
    private List<DownloadInfo> mDownloadedVideos;
    /**
     * Completed live entries collected per goodsId during a load; the load always assigns a list
     * here, possibly empty.
     */
    private List<DownloadInfo> mDownloadedLives;
    private SpUtil spUtil;
    /**
     * Created in the constructor, so it is bound to the Looper of the thread that first calls
     * getInstance.
     */
    private DataSourceHandler mHandler;
    /**
     * User download root read once at construction; in this class it is used only for the
     * free-space figure.
     */
    private String mDownloadPath;
    /**
     * Together with the inner-storage setting, decides whether storage is measured at all: an
     * empty value with inner storage off yields all zeros.
     */
    private String sdCardPath;
    private static CacheGroupLocalDataSource mInstance;
    /**
     * The four storage figures are written by the worker thread and read by the handler, both
     * while holding this instance's lock.
     */
    private long usedSize;
    private long availableSize;
    private float usedPercent;
    private float availablePercent;

    private CacheGroupLocalDataSource(Context context) {

        mHandler = new DataSourceHandler(this);

        spUtil = SpUtil.getInstance(context);
        mDownloadPath = spUtil.getUserDownloadRootPath();
        sdCardPath = DeviceUtils.getSDCardAPPPath(context);
    }

    /**
     * Lazily creates the single instance; the context is used only on the first call, and later
     * calls ignore their argument.
     */
    public static CacheGroupLocalDataSource getInstance(Context context) {

        if(mInstance == null){

            mInstance = new CacheGroupLocalDataSource(context);
        }

        return mInstance;
    }

    @Override
    public void loadDownloadedData(final LoadDownloadedDataCallback callback) {

        new Thread(){            @Override            public void run() {
            // The video query is filtered by the category id currently stored in settings.
            int categoryId = spUtil.getCategoryId();

            DownloadManager downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());

            mDownloadedVideos = downloadManager.getDb().queryDownloadedInfosByCategoryIdNeLive(categoryId);
            mDownloadedLives = new ArrayList<>();

            // Each completed live entry's goodsId drives a second query for completed LIVE entries
            // of that goods; a null first result leaves mDownloadedLives as an empty list rather
            // than null.
            List<DownloadInfo> videos = downloadManager.getDb().queryDownloadInfosLiveComplete();

            if (videos != null) {

                for (DownloadInfo info : videos) {

                    mDownloadedLives.addAll(downloadManager.getDb().queryDownloadInfosLiveComplete(String.valueOf(info.goodsId), DownloadType.LIVE));
                }
            }

            // what = 2 routes to LoadDownloadedDataCallback, which gets no data; the caller then
            // reads the lists through getDownloadedData.
            Message message = Message.obtain();
            message.what = 2;
            message.obj = callback;
            mHandler.sendMessage(message);

            }        }.start();


    }

    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback callback) {

        new Thread(){
            @Override
            public void run() {

                long used;
                long available;
                float usedP;
                float availableP;
                // With downloads not set to inner storage and no SD card app path, there is
                // nothing to measure, so every figure is zero.
                if (!spUtil.getDownloadInner() && TextUtils.isEmpty(sdCardPath)) {

                    used = 0l;
                    available = 0l;
                    usedP = 0f;
                    availableP = 0f;

                } else {

                    // Used space sums the video download root, the live download root and a fixed
                    // folder under external storage, each measured by FileUtils.getFileSize.
                    used = 0l;
                    File downloadVideoFile = new File(spUtil.getDownloadRootPath("downloadVideo"));
                    used += FileUtils.getFileSize(downloadVideoFile);
                    File downloadLiveFile = new File(spUtil.getDownloadRootPath("downloadLive"));
                    used += FileUtils.getFileSize(downloadLiveFile);
                    String vodRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad";
                    File vodFile = new File(vodRootPath);
                    used += FileUtils.getFileSize(vodFile);
                    available = FileUtils.getAvailableSize(mDownloadPath);
                    // Math.max keeps the divisor at least 1, so when used and available are both 0
                    // the two fractions are 0 instead of NaN. Example: used 2 GB and available 6
                    // GB give usedP 0.25 and availableP 0.75; the values are fractions of 1, not 0
                    // to 100.
                    long totalsize = Math.max(1, used + available);

                    usedP = (float) used / totalsize;
                    availableP = (float) available / totalsize;
                }

                // All four values are written in one locked block, and the handler reads them
                // under the same lock, so a callback sees figures from a single computation.
                synchronized (CacheGroupLocalDataSource.this) {
                    usedSize = used;
                    availableSize = available;
                    usedPercent = usedP;
                    availablePercent = availableP;
                }

                // Message.obtain takes a Message from the platform pool; what = 1 selects the
                // storage callback in the handler.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();

    }

    /**
     * Runs synchronously on the caller's thread and passes the current field references to the
     * callback.
     */
    @Override
    public void getDownloadedData(GetDownloadedDataCallback callback) {

        callback.onGetDownloadedData(mDownloadedVideos, mDownloadedLives);
    }

    /**
     * Static nested Handler that holds the data source through a WeakReference and dispatches by
     * msg.what: 1 passes the stored storage figures, 2 signals that loading finished.
     */
    private static class DataSourceHandler extends Handler{

        private WeakReference<CacheGroupLocalDataSource> reference;
        private CacheGroupLocalDataSource dataSource;

        private DataSourceHandler(CacheGroupLocalDataSource dataSource){

            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {

            // The target is resolved from the weak reference on the first message and cached in
            // dataSource; if the reference is already cleared, the message is ignored and the next
            // message tries again.
            if(dataSource == null){

                dataSource = reference.get();
            }

            if(dataSource != null){

                switch (msg.what){

                    case 1:
                        LoadStorageUsePercentCallback callback = (LoadStorageUsePercentCallback) msg.obj;
                        // Locks the same instance the worker thread locked while writing, so the
                        // four values belong together.
                        synchronized (dataSource) {
                            callback.onLoadStorageUsePercent(dataSource.usedPercent, dataSource.availablePercent,
                                    dataSource.usedSize, dataSource.availableSize);
                        }
                        break;

                    case 2:
                        LoadDownloadedDataCallback loadDownloadedDataCallback = (LoadDownloadedDataCallback) msg.obj;
                        loadDownloadedDataCallback.onLoadDownloadedData();
                        break;
                }

            }
        }
    }
}
