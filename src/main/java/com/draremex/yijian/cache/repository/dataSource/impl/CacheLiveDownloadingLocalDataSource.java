/*
 * Backs the live-download list: it loads unfinished live download records from the download
 * manager's database, starts, pauses or deletes them through a VodDownLoader, and reports disk
 * usage. Each slow call starts a new thread. That thread stores its result in instance fields and
 * posts a numbered message to DataSourceHandler, which passes those fields to the callback carried
 * in the message. The singleton keeps one shared record list, so loadDownloadedData must finish
 * before delete, calcSelectedNum, startAll, stopAll or setSelectAll touch it.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheLiveDownloadingDataSource;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CacheLiveDownloadingLocalDataSource implements CacheLiveDownloadingDataSource {
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * singleton, so every callback runs on that thread, not on the worker threads.
     */
    private DataSourceHandler mHandler=new DataSourceHandler(this);
    private static CacheLiveDownloadingLocalDataSource mInstance;
    private List<DownloadInfo> mDownloadInfoList;


    private DownloadManager mDownloadManager;
    private SpUtil spUtil;

    private String sdCardPath;
    private String mDownloadPath;

    /**
     * The download root is read from preferences once here, so this instance never sees a later
     * change to it.
     */
    private CacheLiveDownloadingLocalDataSource(Context context) {
        mDownloadManager= DownloadService.getDownloadManager(YiJianApplication.getInstance());
        spUtil=SpUtil.getInstance(context);
        mDownloadPath=spUtil.getUserDownloadRootPath();
        sdCardPath= DeviceUtils.getSDCardAPPPath(context);
    }

    /**
     * Creates the instance on first use; only the first caller's context is used and later context
     * arguments are ignored.
     */
    public static CacheLiveDownloadingLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheLiveDownloadingLocalDataSource(context);
        }
        return mInstance;
    }


    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Sizes are measured only when downloads go to internal storage or an SD card app
                // path exists; otherwise all four values are reported as zero.
                if (spUtil.getDownloadInner() || !TextUtils.isEmpty(sdCardPath)) {
                    usedSize = 0;

                    //点播加直播加下载器

                    File vod = new File(spUtil.getDownloadRootPath("downloadVideo"));
                    usedSize += FileUtils.getFileSize(vod);

                    File live = new File(spUtil.getDownloadRootPath("downloadLive"));
                    usedSize += FileUtils.getFileSize(live);


                    // Used space sums three directory trees: the video and live roots from
                    // preferences plus this fixed folder under external storage. Free space comes
                    // from the root read at construction.
                    String aa = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/GSVod/DownLoad";
                    File d = new File(aa);
                    usedSize += FileUtils.getFileSize(d);
                    availableSize = FileUtils.getAvailableSize(mDownloadPath);
                    // The denominator is at least 1, so there is no division by zero. With 3 GB
                    // used and 1 GB free, total is 4 GB, giving 0.75 and 0.25; with nothing used
                    // or free, total is 1 and both are 0.
                    long total = Math.max(1, usedSize + availableSize);

                    usedPercent = (float) usedSize / total;
                    availablePercent = (float) availableSize / total;


                } else {
                    usedSize = 0;
                    availableSize = 0;
                    usedPercent = 0.0f;
                    availablePercent = 0.0f;
                }
                // Results travel in the fields, not the message; code 1 makes the handler read the
                // four storage fields.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();

    }

    @Override
    public void loadDownloadedData(final LoadDownloadedDataCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Replaces the shared list as a whole. Code 4 hands this same list object to the
                // callback, so later edits here are visible to whoever keeps it.
                mDownloadInfoList = mDownloadManager.getDb().queryDownloadingInfosLive();
                Message message = Message.obtain();
                message.what = 4;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void delete(final VodDownLoader vodDownLoader, final DeleteCallback callback) {
        // Walks backwards so removing index i never shifts entries not yet visited. For example,
        // with selections at 0 and 2, index 2 goes first, then 0, and the entry at 1 stays; list
        // ends up in reverse order. Each removed record's stored live path is set to an empty
        // string.
        final ArrayList <DownloadInfo>list=new ArrayList<>();
        for (int i=mDownloadInfoList.size()-1;i>=0;i--){
            if (mDownloadInfoList.get(i).selected){
                list.add(mDownloadInfoList.get(i));
                spUtil.setDownloadLivePath(mDownloadInfoList.get(i).liveId,"");
                mDownloadInfoList.remove(i);
            }
        }
        new Thread() {
            @Override
            public void run() {
                // The in-memory list is already trimmed before this runs; the callback later
                // receives the size of what remains.
                if (list.size()>0) {
                    mDownloadManager.removeAll(list);
                }
                for (DownloadInfo d:list){
                    vodDownLoader.stop(d.liveId);
                    vodDownLoader.delete(d.liveId);
                }
                Message message = Message.obtain();
                message.what = 2;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void calcSelectedNum(CalcSelectedNumCallback callback) {
        int num=0;
        for (DownloadInfo d:mDownloadInfoList){
            if (d.selected){
                num++;
            }
        }
        callback.onCalcSelectedNum(num);
    }

    @Override
    public List<DownloadInfo> getDownloadInfoList() {
        // Before the first load this returns a new empty list on each call, so additions to it are
        // not kept.
        return mDownloadInfoList==null?new ArrayList <DownloadInfo>():mDownloadInfoList;
    }

    @Override
    public void startAll(final VodDownLoader vodDownLoader,final StartOrStopAllCallback callback) {
        new Thread(){
            @Override
            public void run() {
                // Marks each record START and persists it after asking the downloader to start its
                // liveId; stopAll does the same with stop and PAUSE. Both post code 3, which
                // carries no data.
                for (int i=0;i<mDownloadInfoList.size();i++){
                    DownloadInfo downloadInfo=mDownloadInfoList.get(i);
                    vodDownLoader.download(downloadInfo.liveId);
                    downloadInfo.status=DownloadStatus.START;
                    mDownloadManager.getDb().newOrUpdate(downloadInfo);
                }
                Message message=Message.obtain();
                message.what=3;
                message.obj=callback;
                mHandler.sendMessage(message);
            }
        }.start();

    }

    @Override
    public void stopAll(final VodDownLoader vodDownLoader, final StartOrStopAllCallback callback) {
        new Thread(){
            @Override
            public void run() {
                for (int i=0;i<mDownloadInfoList.size();i++){
                    DownloadInfo downloadInfo=mDownloadInfoList.get(i);
                    vodDownLoader.stop(downloadInfo.liveId);
                    downloadInfo.status=DownloadStatus.PAUSE;
                    mDownloadManager.getDb().newOrUpdate(downloadInfo);
                }
                Message message=Message.obtain();
                message.what=3;
                message.obj=callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void setSelectAll(boolean selectAll) {
        // Changes only the in-memory flags, which delete and calcSelectedNum read; nothing is
        // persisted.
        for (DownloadInfo downloadInfo : mDownloadInfoList)
            downloadInfo.selected = selectAll;
    }

    /**
     * The weak reference keeps queued messages from holding the data source. After the first
     * successful lookup, the instance stays in a strong field.
     */
    private static class DataSourceHandler extends Handler {
        private WeakReference <CacheLiveDownloadingLocalDataSource> reference;
        private CacheLiveDownloadingLocalDataSource dataSource;

        private DataSourceHandler(CacheLiveDownloadingLocalDataSource dataSource) {
            reference = new WeakReference <>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            if (dataSource == null)
                dataSource = reference.get();
            if (dataSource != null) {
                // Each code casts msg.obj to a different callback type, so a sender must pair the
                // code with the matching callback.
                switch (msg.what) {
                    case 1:
                        ((LoadStorageUsePercentCallback) msg.obj).onLoadStorageUsePercent(dataSource.usedPercent, dataSource.availablePercent, dataSource.usedSize, dataSource.availableSize);
                        break;
                    case 2:
                        ((DeleteCallback) msg.obj).onDelete(dataSource.mDownloadInfoList.size());
                        break;
                    case 3:
                        ((StartOrStopAllCallback) msg.obj).onStartOrStopAll();
                        break;
                    case 4:
                        ((LoadDownloadedDataCallback) msg.obj).onLoadDownloadedData(dataSource.mDownloadInfoList);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Written by the storage worker and read by the handler after code 1; they keep the last
     * values between calls.
     */
    private float usedPercent;
    private float availablePercent;
    private long usedSize;
    private long availableSize;


}
