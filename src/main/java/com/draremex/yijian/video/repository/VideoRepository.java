/*
 * Gives video data access through one process-wide instance that hands every call to
 * VideoRemoteDataSource, including the records, download-info and local-list methods. Asynchronous
 * requests such as getVideoList, getAdv, getWatchOnPcCode, getLiveById and requestCapsuleStatistic
 * wrap the caller's callback in an anonymous forwarder. Synchronous queries return the data
 * source's result as is. Saves, record additions and switchWatchedVideo return nothing and report
 * no outcome to the caller.
 */
package com.draremex.yijian.video.repository;

import android.content.Context;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.bean.GetCapsuleStatisticBean;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;
import com.draremex.yijian.video.repository.dataSource.impl.VideoRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

public class VideoRepository implements VideoDataSource{

    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static VideoRepository mInstance;

    private VideoRemoteDataSource remoteDataSource;

    /**
     * Only the Context given on the first call is used; later calls get the existing instance
     * whatever context they pass.
     */
    public static VideoRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VideoRepository(context);
        }
        return mInstance;
    }

    private VideoRepository(Context context) {
        remoteDataSource = VideoRemoteDataSource.getInstance(context);
    }

    @Override
    public void getVideoList(String categoryId, OnGetVideoListCallback callback) {

        // The forwarder relays the list or the failure unchanged, and the caller's callback must
        // be non-null when either fires.
        remoteDataSource.getVideoList(categoryId, new OnGetVideoListCallback() {
            @Override
            public void onGetVideoList(ArrayList<VideoListInfo.DataEntity> data) {
                callback.onGetVideoList(data);
            }

            @Override
            public void onGetVideoListFailed() {
                callback.onGetVideoListFailed();
            }
        });
    }

    @Override
    public void getAdv(OnGetAdvListCallback callback) {
        // Only onGetAdvList is overridden and forwarded, so a caller receives results only through
        // that method.
        remoteDataSource.getAdv(new OnGetAdvListCallback() {
            @Override
            public void onGetAdvList(ArrayList<Advo> data) {
                callback.onGetAdvList(data);
            }
        });
    }

    @Override
    public void getWatchOnPcCode(int courseId, int videoId, int duration, OnGetWatchOnPcCodeCallback callback) {
        // The three ints are passed in the same order, and since they share a type, swapped
        // arguments compile silently.
        remoteDataSource.getWatchOnPcCode(courseId, videoId, duration, new OnGetWatchOnPcCodeCallback() {
            @Override
            public void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean dataBean) {
                callback.onGetWatchOnPcCode(dataBean);
            }

            @Override
            public void onGetWatchOnPcCodeFailed() {
                callback.onGetWatchOnPcCodeFailed();
            }
        });
    }

    @Override
    public void switchWatchedVideo(int videoId, int duration, int categoryId) {
        remoteDataSource.switchWatchedVideo(videoId, duration, categoryId);
    }

    @Override
    public long getWatchOnPCStatusResetTime() {
        return remoteDataSource.getWatchOnPCStatusResetTime();
    }

    @Override
    public void saveVideoInfoList(int categoryId, ArrayList<VideoListInfo.DataEntity> data) {
        remoteDataSource.saveVideoInfoList(categoryId, data);
    }

    /**
     * Overloaded with the VideoRecord form below, and the compiler picks one by the static
     * argument type, so a null literal argument would be ambiguous.
     */
    @Override
    public void saveWatchRecord(ArrayList<VideoListInfo.DataEntity> list) {
        remoteDataSource.saveWatchRecord(list);
    }
    @Override
    public void saveWatchRecord(VideoRecord videoRecord) {
        remoteDataSource.saveWatchRecord(videoRecord);
    }

    @Override
    public void endWatchOnPc() {
        remoteDataSource.endWatchOnPc();
    }

    @Override
    public void getLiveById(int id, OnGetLiveByIdCallback callback) {
        remoteDataSource.getLiveById(id, new OnGetLiveByIdCallback() {
            @Override
            public void onGetLiveById(LiveCourse liveCourse) {
                callback.onGetLiveById(liveCourse);
            }

            @Override
            public void onGetLiveByIdFailed(String msg) {
                callback.onGetLiveByIdFailed(msg);
            }
        });
    }

    @Override
    public void requestCapsuleStatistic(OnRequestCapsuleStatisticCallback callback) {
        remoteDataSource.requestCapsuleStatistic(new OnRequestCapsuleStatisticCallback() {
            @Override
            public void onRequestCapsuleStatistic(GetCapsuleStatisticBean.DataBean dataBean) {
                callback.onRequestCapsuleStatistic(dataBean);
            }

            @Override
            public void onRequestCapsuleStatisticFailed() {
                callback.onRequestCapsuleStatisticFailed();
            }
        });
    }

    @Override
    public String getDownloadPath() {
        return remoteDataSource.getDownloadPath();
    }

    @Override
    public void addVideoRecord(VideoRecord videoRecord) {
        remoteDataSource.addVideoRecord(videoRecord);
    }

    @Override
    public void updateLocalDownloadInfoDB(DownloadInfo downloadInfo) {
        remoteDataSource.updateLocalDownloadInfoDB(downloadInfo);
    }

    /**
     * Returns whatever the data source gives for this entry and download type, with no check or
     * default added here.
     */
    @Override
    public DownloadInfo getCacheDownloadInfo(VideoListInfo.DataEntity data, DownloadType type) {
        return remoteDataSource.getCacheDownloadInfo(data,type);
    }

    /**
     * Video and audio records are fetched by separate methods with the same int id parameter, so
     * callers choose by mode.
     */
    @Override
    public ArrayList<VideoRecord> queryVideoRecord(int videoId) {
        return remoteDataSource.queryVideoRecord(videoId);
    }

    @Override
    public ArrayList<VideoRecord> queryAudioRecord(int videoId) {
        return remoteDataSource.queryAudioRecord(videoId);
    }

    @Override
    public ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int categoryId) {
        return remoteDataSource.getVideoInfoList(categoryId);
    }

    @Override
    public List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId) {
        return remoteDataSource.queryDownloadInfosNotCompleteByCategoryId(categoryId);
    }

    @Override
    public DownloadInfo queryDownloadInfoAudioCompleteByVid(String vid) {
        return remoteDataSource.queryDownloadInfoAudioCompleteByVid(vid);
    }

}
