/*
 * Declares the video data operations used by the video screens. Some store or read data locally:
 * video lists per category, watch records, download records and the download path. Others are
 * network requests that report back through the nested callback interfaces. Each callback has a
 * success method and, except the advert callback, a failure method. Callers must keep a callback
 * alive until one of its methods is called.
 */
package com.draremex.yijian.video.repository.dataSource;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.bean.GetCapsuleStatisticBean;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;

import java.util.ArrayList;
import java.util.List;

public interface VideoDataSource {

    interface OnGetVideoListCallback {
        void onGetVideoList(ArrayList<VideoListInfo.DataEntity> videoList);

        void onGetVideoListFailed();
    }

    /**
     * Has only a success method, so no failure is reported through this callback; a caller that
     * gets no call must handle that itself.
     */
    interface OnGetAdvListCallback {
        void onGetAdvList(ArrayList<Advo> advList);
    }

    /**
     * Has the same shape as the live source's callback but is a separate type, so one object
     * serving both sources has to implement both interfaces.
     */
    interface OnGetWatchOnPcCodeCallback {
        void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean data);

        void onGetWatchOnPcCodeFailed();
    }

    interface OnGetLiveByIdCallback {
        void onGetLiveById(LiveCourse liveCourse);

        void onGetLiveByIdFailed(String msg);
    }

    interface OnRequestCapsuleStatisticCallback {
        void onRequestCapsuleStatistic(GetCapsuleStatisticBean.DataBean dataBean);

        void onRequestCapsuleStatisticFailed();
    }

    void saveVideoInfoList(int categoryId, ArrayList<VideoListInfo.DataEntity> infoList);

    void saveWatchRecord(VideoRecord record);

    void saveWatchRecord(ArrayList<VideoListInfo.DataEntity> infoList);

    /**
     * The remote implementation sends this string to the server as a module identifier.
     */
    void getVideoList(String categoryId, OnGetVideoListCallback callback);

    String getDownloadPath();

    void addVideoRecord(VideoRecord record);

    void updateLocalDownloadInfoDB(DownloadInfo downloadInfo);

    DownloadInfo getCacheDownloadInfo(VideoListInfo.DataEntity videoBean, DownloadType type);

    void getAdv(OnGetAdvListCallback callback);

    void getWatchOnPcCode(int type, int videoId, int courseId, OnGetWatchOnPcCodeCallback callback);

    /**
     * The remote implementation forwards the three ids in this order and ignores both the result
     * and any error.
     */
    void switchWatchedVideo(int courseId, int lastVideoId, int currVideoId);

    void endWatchOnPc();

    long getWatchOnPCStatusResetTime();

    void getLiveById(int liveId, OnGetLiveByIdCallback callback);

    void requestCapsuleStatistic(OnRequestCapsuleStatisticCallback callback);

    /**
     * In VideoRemoteDataSource the list holds at most one record: the one with the latest
     * watchTime for that id.
     */
    ArrayList<VideoRecord> queryVideoRecord(int categoryId);

    /**
     * Same as queryVideoRecord, but the match is on the videoId column.
     */
    ArrayList<VideoRecord> queryAudioRecord(int videoId);

    ArrayList<VideoListInfo.DataEntity> getVideoInfoList(int categoryId);

    List<DownloadInfo> queryDownloadInfosNotCompleteByCategoryId(int categoryId);

    DownloadInfo queryDownloadInfoAudioCompleteByVid(String id);
}
