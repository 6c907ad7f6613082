/*
 * Serves the downloaded-content screen from local data. It measures storage use, loads the
 * completed downloads of one module in the current category, and deletes the selected ones. Each
 * slow operation runs on a new Thread and writes its result into fields of the singleton. It then
 * posts a Message whose obj is the caller's callback to DataSourceHandler, which reads those
 * fields and calls back on the handler's thread. loadDownloadedData fills mDownloadInfoList, which
 * delete, selectAll and getDownloadInfoList then act on.
 */
package com.draremex.yijian.cache.repository.dataSource.impl;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.cache.repository.dataSource.CacheVideoDownloadedDataSource;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.SyncManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.downloader.service.SyncService;
import com.draremex.yijian.video.bean.AudioRecord;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheVideoDownloadedLocalDataSource implements CacheVideoDownloadedDataSource {

    private static CacheVideoDownloadedLocalDataSource mInstance;
    /**
     * Built with Handler's no-argument constructor while the instance is constructed, so it binds
     * to the Looper of the thread that first calls getInstance; every callback runs on that
     * thread, and that thread must have a Looper.
     */
    private DataSourceHandler mHandler = new DataSourceHandler(this);

    private SpUtil spUtil;
    private DownloadManager mDownloadManager;
    private SyncManager mSyncManager;

    /**
     * Null until loadDownloadedData first runs; delete and selectAll change this list in place.
     */
    private ArrayList<DownloadInfo> mDownloadInfoList;
    private LiteOrm db;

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
    //检查有无内存卡
    private String sdCardPath = null;

    /**
     * msg.what picks the callback type (1 storage, 2 delete, 3 loaded list) and msg.obj is the
     * callback itself; the result values are read from the data source's fields.
     */
    private static class DataSourceHandler extends Handler {
        private WeakReference<CacheVideoDownloadedLocalDataSource> reference;
        private CacheVideoDownloadedLocalDataSource dataSource;

        private DataSourceHandler(CacheVideoDownloadedLocalDataSource source) {
            reference = new WeakReference<>(source);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is consulted only until the source is found; after that the
            // strong field holds it for all later messages.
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
                        ((DeleteCallback) msg.obj).onDelete(dataSource.mDownloadInfoList.size());
                        break;
                    case 3:
                        ((LoadDownloadedDataCallback) msg.obj).onLoadDownloadedData(dataSource.
                                mDownloadInfoList);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private CacheVideoDownloadedLocalDataSource(Context context) {

        spUtil = SpUtil.getInstance(context);

        mDownloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
        // Both paths are read once here, so storage figures use the values from construction, not
        // later settings changes.
        mDownloadPath = spUtil.getUserDownloadRootPath();
        sdCardPath = DeviceUtils.getSDCardAPPPath(context);

        db = YiJianApplication.getDb();

        mSyncManager = SyncService.getSyncManager(YiJianApplication.getInstance());
    }

    /**
     * Only the first call's Context is used; later arguments are ignored.
     */
    public static CacheVideoDownloadedLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CacheVideoDownloadedLocalDataSource(context);
        }

        return mInstance;
    }

    @Override
    public void getStorageUsePercent(final LoadStorageUsePercentCallback callback) {
        new Thread() {
            @Override
            public void run() {
                // Sizes are measured only when downloads go to inner storage or an SD-card app
                // path was found; otherwise all four figures are reported as 0.
                if(spUtil.getDownloadInner() || (!TextUtils.isEmpty(sdCardPath))) {
                    //计算参与运算的文件总存储大小
                    usedSize = 0;
                    //自定义计算累加
                    File file = new File(spUtil.getDownloadRootPath("downloadVideo"));
                    // Used space is the sum of the video root, the live root and the GSVod
                    // download folder under external storage.
                    usedSize += FileUtils.getFileSize(file);
                    File fileLive = new File(spUtil.getDownloadRootPath("downloadLive"));
                    usedSize += FileUtils.getFileSize(fileLive);
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/GSVod/DownLoad";
                    File gsvod = new File(filePath);
                    usedSize += FileUtils.getFileSize(gsvod);
                    availableSize = FileUtils.getAvailableSize(mDownloadPath);

                    // If both used and available sizes are 0, both percentages are 0.
                    // Example: 2 GB used and 6 GB free give 0.25 and 0.75.
                    long totalSize = Math.max(1, usedSize + availableSize);
                    // The denominator counts only these folders plus free space, not other files
                    // on the disk, so the two shares add up to 1; 2 GB used, 6 GB free and 10 GB
                    // of other files still give 0.25 and 0.75.
                    usedPercent = (float) usedSize / totalSize;
                    availablePercent = (float) availableSize / totalSize;
                } else {
                    usedSize = 0;
                    availableSize = 0;
                    usedPercent = 0;
                    availablePercent = 0;
                }
                // The message carries only the callback; the handler reads the values from the
                // fields written above on this worker thread.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = callback;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void loadDownloadedData(final int moduleID, final LoadDownloadedDataCallback callback) {
        new Thread() {
            @Override
            public void run() {
                int categoryId = spUtil.getCategoryId();
                DownloadManager downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());

                // The field is replaced before it is filled, so a getDownloadInfoList call during
                // this run sees the list as built so far.
                mDownloadInfoList = new ArrayList<>();

                List<DownloadInfo> downloadInfoCompleteList = downloadManager.getDb().
                        queryDownloadInfosCompleteByCategoryId(categoryId);
                //选中当前模块执行排序
                ArrayList<DownloadInfo> tempList = new ArrayList<>();
                for(int i = 0; i < downloadInfoCompleteList.size(); i++ ) {
                    DownloadInfo tempInfo = downloadInfoCompleteList.get(i);
                    if(tempInfo.moduleID==moduleID) {
                        tempList.add(tempInfo);
                    }
                }
                //根据parentId分为不同的子集
                HashMap<Integer, ArrayList<DownloadInfo>> downloadInfoCompleteMap = new
                        HashMap<>();
                ArrayList<Integer> parentIdList = new ArrayList<>();
                // parentIdList marks which parentIds already have a bucket; parentIds 7, 3, 7 give
                // buckets 7 → [first, third] and 3 → [second].
                for (int i = 0; i < tempList.size(); i++) {
                    DownloadInfo tempInfo = tempList.get(i);
                    if (!parentIdList.contains(tempInfo.parentId)) {
                        parentIdList.add(tempInfo.parentId);
                        ArrayList<DownloadInfo> list = new ArrayList<>();
                        list.add(tempInfo);
                        downloadInfoCompleteMap.put(tempInfo.parentId, list);
                    } else {
                        downloadInfoCompleteMap.get(tempInfo.parentId).add(tempInfo);
                    }
                }

                //每个子集进行排序后添加至总集中
                Iterator iter = downloadInfoCompleteMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    ArrayList<DownloadInfo> downloadInfo = (ArrayList<DownloadInfo>) entry.
                            getValue();
                    Collections.sort(downloadInfo);
                    mDownloadInfoList.addAll(downloadInfo);
                }

                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = callback;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void delete(final DeleteCallback callback) {
        // Needs loadDownloadedData to have set the list, or this throws NullPointerException.
        // Selected items leave the in-memory list at once on the calling thread, so
        // getDownloadInfoList reflects the deletion before removeAll has run.
        final ArrayList<DownloadInfo> tempList = new ArrayList<>();
        //通过选中状态，获取列表中符合删除条件的对象，放入临时列表中，在该线程中一并删除
        for (int i = mDownloadInfoList.size() - 1; i >= 0; i--) {
            // Walking backwards keeps unvisited indices stable when remove(i) shifts the tail;
            // tempList therefore holds the selected items in reverse list order.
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
                msg.what = 2;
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
    public void selectAll(boolean selectedAll) {
        // Only sets flags that delete later reads; throws if the list has not been loaded yet.
        for (DownloadInfo downloadInfo : mDownloadInfoList) {
            downloadInfo.selected = selectedAll;
        }
    }

    @Override
    public ArrayList<AudioRecord> getAudioPlayTime(DownloadInfo downloadInfo) {
        // Blocking database query on the caller's thread, matching AudioRecord rows whose audioId
        // equals the download's vid.
        return db.query(QueryBuilder.create(AudioRecord.class).
                whereEquals("audioId", downloadInfo.vid));
    }

    @Override
    public void saveAudioListenerTime(AudioRecord audioRecord) {
        mSyncManager.saveAudioTime(audioRecord);
    }
}
