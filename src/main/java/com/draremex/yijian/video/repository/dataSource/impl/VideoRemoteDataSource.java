/*
 * Serves video data from several places: the network API, SpUtil preferences, the application's
 * LiteOrm database, and the shared sync and download managers. Network methods subscribe on the IO
 * scheduler and deliver their callbacks on the main thread. Local methods delegate and return at
 * once; the only exception is saveWatchRecord(VideoRecord), which writes on a new thread. The
 * class is a singleton built from the first Context passed in.
 */
package com.draremex.yijian.video.repository.dataSource.impl;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.AdvParam;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.utils.BeanUtil;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.SyncManager;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.utils.downloader.service.SyncService;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoRemoteDataSource implements VideoDataSource {

    private static VideoRemoteDataSource mInstance;

    /**
     * Read once in the constructor, so getDownloadPath keeps returning that value even if the
     * stored root path changes later.
     */
    private String mDownloadPath;
    private SpUtil mSpUtil;
    /**
     * Used directly only for saving single VideoRecord entries and for the two record queries.
     */
    private LiteOrm orm;
    private SyncManager mSyncManager;
    private DownloadManager mDownloadManager;

    /**
     * mSpUtil is assigned first because the download path is read from it at the end of the
     * constructor.
     */
    private VideoRemoteDataSource(Context context) {
        mSpUtil = SpUtil.getInstance(context);
        orm = YiJianApplication.getDb();

        mSyncManager = SyncService.getSyncManager(context);
        mDownloadManager = DownloadService.getDownloadManager(context);

        mDownloadPath = mSpUtil.getUserDownloadRootPath();
    }

    /**
     * Lazily builds the one instance; later contexts are ignored.
     */
    public static VideoRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VideoRemoteDataSource(context);
        }
        return mInstance;
    }


    @Override
    public void getVideoList(String module, OnGetVideoListCallback callback) {
        ApiService.createApiService3()
                .getModuleVideos(module, false, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    // A reply with s equal to 1 but an empty or null list is treated as a failure.
                    // On success, the server time offset is saved before the callback runs, so
                    // code reacting to the list already sees the new offset.
                    if (info.s == 1 && info.data != null && info.data.size() != 0) {
                        SpUtil.getInstance().saveServerTimeOffSet(info.currServerDate);
                        callback.onGetVideoList(info.data);
                    } else {
                        callback.onGetVideoListFailed();
                    }
                }, e -> {
                    callback.onGetVideoListFailed();
                });
    }

    @Override
    public void getAdv(OnGetAdvListCallback callback) {
        int categoryId = mSpUtil.getCategoryId();
        int categoryChildId = mSpUtil.getCategoryChildId();
        // A stored direction of -1 is sent as null; any other value is sent as its decimal string,
        // for example 7 becomes "7".
        String directionId = mSpUtil.getDirectionId() == -1 ? null : mSpUtil.getDirectionId() + "";
        String position = "4,6";

        ApiService.createNewApiService3()
                .getAdvList(categoryId, categoryChildId, directionId, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // The callback runs only for a non-empty successful list; a bad status, an
                    // empty list or an error produces no call at all.
                    if (response.s == 1 && response.data != null && response.data.size() != 0) {

                        callback.onGetAdvList(generateAdvParams(response.data));
                    }
                }, e -> {

                });
    }

    @Override
    public void getWatchOnPcCode(int type, int videoId, int courseId, OnGetWatchOnPcCodeCallback callback) {
        ApiService.createApiService3()
                .generateViewCode(type, videoId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Same rule as the live source: the reply must be non-null with s equal to 1,
                    // and everything else is reported as a failure without a message.
                    if (response != null && response.s == 1) {

                        callback.onGetWatchOnPcCode(response.data);
                    } else {
                        callback.onGetWatchOnPcCodeFailed();
                    }
                }, e -> {
                    callback.onGetWatchOnPcCodeFailed();
                });
    }

    @Override
    public void switchWatchedVideo(int courseId, int currentVideoId, int targetVideoId) {
        // The ids are passed on in the order received; both the result and any error are
        // discarded.
        ApiService.createApiService3().changeVideo(courseId, currentVideoId, targetVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {

                }, e -> {

                });
    }

    @Override
    public void endWatchOnPc() {
        ApiService.createApiService3().endViewOnPC(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                }, e -> {
                });
    }

    @Override
    public void getLiveById(int liveId, OnGetLiveByIdCallback callback) {
        ApiService.createNewApiService3().getLiveById(liveId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // On success the raw data is converted with BeanUtil into a LiveCourse;
                    // otherwise the server's message m is passed to the failure method.
                    if (response.s == 1) {
                        callback.onGetLiveById(BeanUtil.convertToLiveCourse(response.data));
                    } else {
                        callback.onGetLiveByIdFailed(response.m);
                    }
                }, e -> {
                    // A transport or parsing error has no server message, so a fixed text is sent
                    // instead.
                    callback.onGetLiveByIdFailed("请求失败");
                });
    }

    @Override
    public void requestCapsuleStatistic(OnRequestCapsuleStatisticCallback callback) {
        ApiService.createApiService3().getCapsuleStatistic(3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> {
                    // Whatever DialogUtil is showing is hidden on both outcomes: before the
                    // callback on a reply, and after it on an error.
                    DialogUtil.hideDialog();
                    if (bean.s == 1) {
                        callback.onRequestCapsuleStatistic(bean.data);
                    } else {
                        callback.onRequestCapsuleStatisticFailed();
                    }
                }, e -> {
                    callback.onRequestCapsuleStatisticFailed();
                    DialogUtil.hideDialog();
                });
    }

    /**
     * Changes each Advo in place by parsing its param JSON into advParam, then returns the same
     * list object.
     */
    private ArrayList<Advo> generateAdvParams(ArrayList<Advo> modules) {
        for (int i = 0; i < modules.size(); i++) {
            modules.get(i).advParam = GsonUtils.fromJson(modules.get(i).param, AdvParam.class);
        }
        return modules;
    }

    @Override
    public long getWatchOnPCStatusResetTime() {
        return mSpUtil.getWatchOnPCStatusResetTime();
    }

    @Override
    public void saveVideoInfoList(int categoryId,
                                  ArrayList<VideoListInfo.DataEntity> infoList) {
        mSpUtil.saveVideoInfoList(categoryId, infoList);
    }

    @Override
    public void saveWatchRecord(ArrayList<VideoListInfo.DataEntity> infoList) {
        mSyncManager.saveWatchRecord(infoList);
    }

    @Override
    public void saveWatchRecord(VideoRecord record) {
        // The write runs on a new thread so the caller does not block, but nothing signals when it
        // finishes; a query made right after may not see the record yet.
        new Thread(() -> orm.save(record)).start();
    }

    @Override
    public String getDownloadPath() {
        return mDownloadPath;
    }

    @Override
    public void addVideoRecord(VideoRecord record) {
        mSyncManager.addVideoRecord(record);
    }

    @Override
    public void updateLocalDownloadInfoDB(DownloadInfo downloadInfo) {
        mDownloadManager.getDb().newOrUpdate(downloadInfo);
    }

    @Override
    public DownloadInfo getCacheDownloadInfo(VideoListInfo.DataEntity videoBean,
                                             DownloadType type) {
        // The download id is built from the video and the download type, and the manager returns
        // the completed download stored under that id.
        return mDownloadManager.getDownloadComplete(FileUtils.getDownloadId(videoBean, type));
    }

    @Override
    public ArrayList<VideoRecord> queryVideoRecord(int id) {
        // Results are sorted newest watchTime first and cut by limit(0, 1). For example, three
        // rows with watchTime 10, 30 and 20 give a list holding only the row with 30.
        return orm.query(
                QueryBuilder.create(VideoRecord.class).whereEquals
                        ("id", id).appendOrderDescBy("watchTime").limit(0, 1));
    }

    @Override
    public ArrayList<VideoRecord> queryAudioRecord(int videoId) {
        return orm.query(
                QueryBuilder.create(VideoRecord.class).whereEquals
                        ("videoId", videoId).appendOrderDescBy("watchTime").limit(0, 1));
    }

    @Override
    public ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int categoryId) {
        // Returns whatever saveVideoInfoList last stored under the same category id.
        return mSpUtil.getVideoInfoList(categoryId);
    }

    @Override
    public List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId) {
        return mDownloadManager.getDb().queryDownloadInfosNotCompleteByCategoryId(categoryId);
    }

    @Override
    public DownloadInfo queryDownloadInfoAudioCompleteByVid(String id) {
        return mDownloadManager.getDb().queryDownloadInfoAudioCompleteByVid(id);
    }
}
