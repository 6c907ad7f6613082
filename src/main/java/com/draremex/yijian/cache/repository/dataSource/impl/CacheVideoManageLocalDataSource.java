/*
 * Reads the current category's download records from the download manager's database, groups the
 * finished ones by module, measures how much storage downloads use, and deletes the records of the
 * selected groups. Each slow step runs on a new Thread and writes its result into instance fields.
 * The handler reads those fields when the message arrives, so a callback sees the values of the
 * latest run. setSelected, calcSelectedNum and delete work on mDownloadGroups on the caller's
 * thread, and they find nothing until loadDownloadVideos has delivered a list.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoManageDataSource;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Video cache overview of the current category: the unfinished downloads and the finished ones,
 * the latter grouped by module (one DownloadGroup per module, in the order of the newest
 * download). Background threads fill the fields and post a message; the handler's codes: 1
 * storage, 2 videos, 3 delete. The finished list is handed over first and the unfinished second,
 * the order in which CacheVideoManagePresenter reads them.
 */
public class CacheVideoManageLocalDataSource implements CacheVideoManageDataSource {

    /**
     * Process-wide singleton, created lazily by getInstance.
     */
    private static CacheVideoManageLocalDataSource mInstance;

    /**
     * Never null after a load, because a null query result is replaced with an empty list.
     */
    private List<DownloadInfo> mDownloadingData;
    private List<DownloadInfo> mDownloadedData;
    /**
     * Null until the first load finishes; the handler passes it on as it is.
     */
    private LinkedHashMap<Integer, ArrayList<DownloadInfo>> mDownloadedMap;
    /**
     * Starts empty, so selecting, counting or deleting before any load touches no group and counts
     * 0.
     */
    private ArrayList<DownloadGroup> mDownloadGroups = new ArrayList<>();

    /**
     * Bound to the Looper of the thread that first calls getInstance; callbacks run there.
     */
    private DataSourceHandler mHandler = new DataSourceHandler(this);
    private DownloadManager mDownloadManager;
    private SpUtil spUtil;
    private String sdCardPath;
    /**
     * Read once when the instance is built; available space is always measured on this path, even
     * if the stored root path changes later.
     */
    private String mDownloadPath;

    /**
     * Written by the storage thread and read by the handler when message 1 is delivered.
     */
    private float usedPercent;
    private float availablePercent;
    private long usedSize;
    private long availableSize;

    private CacheVideoManageLocalDataSource(Context context) {
        // The download manager is taken from the application instance, while the settings and SD
        // card path come from the given context.
        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        spUtil = SpUtil.getInstance(context);
        mDownloadPath = spUtil.getUserDownloadRootPath();
        sdCardPath = DeviceUtils.getSDCardAPPPath(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance.
     */
    public static CacheVideoManageLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheVideoManageLocalDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Measured only when downloading internally or an SD card app path exists;
                // otherwise zeros are reported.
                if (spUtil.getDownloadInner() || !TextUtils.isEmpty(sdCardPath)) {
                    // Reset first, because the field still holds the previous run's total.
                    usedSize = 0;
                    usedSize += FileUtils.getFileSize(new File(spUtil.getDownloadRootPath("downloadVideo")));
                    usedSize += FileUtils.getFileSize(new File(spUtil.getDownloadRootPath("downloadLive")));
                    usedSize += FileUtils.getFileSize(new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/GSVod/DownLoad"));
                    availableSize = FileUtils.getAvailableSize(mDownloadPath);
                    // Math.max(1, ...) keeps the division defined. For example, used 300 and
                    // available 700 give 0.3 and 0.7, while both at 0 give a total of 1 and two
                    // zero percents.
                    long total = Math.max(1, usedSize + availableSize);
                    usedPercent = (float) usedSize / total;
                    availablePercent = (float) availableSize / total;
                } else {
                    usedSize = 0;
                    availableSize = 0;
                    usedPercent = 0;
                    availablePercent = 0;
                }
                // The callback travels in obj, so concurrent calls each get their own callback
                // back.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void loadDownloadVideos(final LoadDownloadVideosCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // The category is read on each load, so a changed category takes effect on the
                // next call.
                int categoryId = spUtil.getCategoryId();
                List<DownloadInfo> downloading = mDownloadManager.getDb().queryDownloadInfosLoadingByCategoryIdNeLive(categoryId);
                List<DownloadInfo> downloaded = mDownloadManager.getDb().queryDownloadedInfosByCategoryIdNeLive(categoryId);
                mDownloadingData = downloading != null ? downloading : new ArrayList<DownloadInfo>();
                mDownloadedData = downloaded != null ? downloaded : new ArrayList<DownloadInfo>();

                // Newest first from the query, so each module takes the place of its newest
                // download.
                LinkedHashMap<Integer, ArrayList<DownloadInfo>> map = new LinkedHashMap<>();
                LinkedHashMap<Integer, DownloadGroup> groups = new LinkedHashMap<>();
                // For example, a newest-first list with modules 5, 3 and 5 yields groups in the
                // order [5, 3], with two records under module 5 in both the map and the group.
                for (DownloadInfo info : mDownloadedData) {
                    DownloadGroup group = groups.get(info.moduleID);
                    if (group == null) {
                        group = new DownloadGroup();
                        group.moduleID = info.moduleID;
                        group.moduleName = info.moduleName;
                        group.subjectID = info.subjectId;
                        group.subjectName = info.subjectName;
                        group.integralCourse = info.integralCourse;
                        group.group = info.subjectName;
                        // When the module name is empty, the subject name is used as the title.
                        group.title = TextUtils.isEmpty(info.moduleName) ? info.subjectName : info.moduleName;
                        groups.put(info.moduleID, group);
                        map.put(info.moduleID, new ArrayList<DownloadInfo>());
                    }
                    map.get(info.moduleID).add(info);
                    // Only AUDIO counts as audio; every other type is filed as video.
                    if (info.type == DownloadType.AUDIO) {
                        group.downloadedAudioList.add(info);
                        group.downloadedAudioNum++;
                    } else {
                        group.downloadedVideoList.add(info);
                        group.downloadedVideoNum++;
                    }
                    // Sizes of 0 or below are skipped, so unknown sizes do not lower the group
                    // total.
                    if (info.size > 0) {
                        group.downloadSize += info.size;
                    }
                }
                mDownloadedMap = map;
                // The groups are new objects on each load, so selections made on the previous list
                // do not carry over.
                mDownloadGroups = new ArrayList<>(groups.values());

                Message message = Message.obtain();
                message.what = 2;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void setSelected(boolean selected) {
        for (DownloadGroup group : mDownloadGroups) {
            group.isSelected = selected;
        }
    }

    @Override
    public void calcSelectedNum(CalcSelectedNumCallback callback) {
        // Counts groups, not downloads.
        int num = 0;
        for (DownloadGroup group : mDownloadGroups) {
            if (group.isSelected) {
                num++;
            }
        }
        callback.onCalcSelectedNum(num);
    }

    /**
     * Deletes every download, video and audio, of the selected modules.
     */
    @Override
    public void delete(final DeleteCallback callback) {
        // The records are gathered on the calling thread, before the worker starts.
        final ArrayList<DownloadInfo> list = new ArrayList<>();
        // The loop runs backwards so that remove(i) does not shift the indexes still to be
        // visited.
        for (int i = mDownloadGroups.size() - 1; i >= 0; i--) {
            DownloadGroup group = mDownloadGroups.get(i);
            if (group.isSelected) {
                list.addAll(group.downloadedVideoList);
                list.addAll(group.downloadedAudioList);
                // The group leaves the in-memory list at once; mDownloadedData and mDownloadedMap
                // keep the old records until the next load.
                mDownloadGroups.remove(i);
            }
        }
        new Thread() {
            @Override
            public void run() {
                // The manager removes the records off the main thread; the callback is posted only
                // after this returns.
                mDownloadManager.removeAll(list);
                Message message = Message.obtain();
                message.what = 3;
                message.obj = callback;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    private static class DataSourceHandler extends Handler {
        private WeakReference<CacheVideoManageLocalDataSource> reference;

        private DataSourceHandler(CacheVideoManageLocalDataSource dataSource) {
            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the data source has been collected, the message is dropped and no callback runs.
            CacheVideoManageLocalDataSource dataSource = reference.get();
            if (dataSource == null) {
                return;
            }
            // Each cast relies on the code set by the method that posted the message, with 1, 2
            // and 3 matching the three callback types.
            switch (msg.what) {
                case 1:
                    ((LoadStorageUsePercentCallback) msg.obj).onLoadStorageUsePercent(dataSource.usedPercent,
                            dataSource.availablePercent, dataSource.usedSize, dataSource.availableSize);
                    break;
                case 2:
                    ((LoadDownloadVideosCallback) msg.obj).onLoadDownloadVideos(dataSource.mDownloadedData,
                            dataSource.mDownloadingData, dataSource.mDownloadedMap, dataSource.mDownloadGroups);
                    break;
                case 3:
                    ((DeleteCallback) msg.obj).onDelete();
                    break;
                default:
                    break;
            }
        }
    }
}
