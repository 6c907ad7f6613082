/*
 * Copies server response beans into the app's display beans. Both live converters read the live
 * detail and its webcast: the older toLiveCourse fills com.draremex.yijian.bean.goods.LiveCourse,
 * and the newer convertToLiveCourse also copies the playback flag and each playback id.
 * converNewVideoList maps goods videos one-to-one into video list entries. Every converter builds
 * new objects and assigns each field directly.
 */
package com.draremex.yijian.utils;

import com.draremex.yijian.bean.GetLiveByIdResponse;
import com.draremex.yijian.bean.goods.LiveCourse;

import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * bean相互转换
 */
public class BeanUtil {

    /**
     * Fills the older LiveCourse from the live detail; dataBean.webcast must be non-null, and each
     * webcast playback item becomes one PlayBack holding its url id and token.
     */
    public static LiveCourse toLiveCourse(GetLiveByIdResponse.DataBean dataBean) {
        LiveCourse liveCourse = new LiveCourse();
        liveCourse.type=dataBean.type;
        liveCourse.typeName=dataBean.typeName;
        liveCourse.liveName=dataBean.liveName;
        liveCourse.webcastId= dataBean.webcast.genseeId;
        liveCourse.token= dataBean.webcast.studentToken;
        liveCourse.liveId=dataBean.liveId;
        liveCourse.status=dataBean.status;
        liveCourse.subjectId=dataBean.subjectId;
        liveCourse.subjectName=dataBean.subjectName;
        liveCourse.content=dataBean.content;
        liveCourse.liveId=dataBean.liveId;
        liveCourse.speaker=dataBean.speaker;

        liveCourse.startTime=dataBean.liveStartTime;
        liveCourse.endTime=dataBean.liveEndTime;
        liveCourse.lectureUrl=dataBean.lectureUrl;
        liveCourse.readUrl=dataBean.readUrl;
        // The list is created before the early return, so callers always get a non-null, possibly
        // empty, playback list.
        liveCourse.playBackList=new ArrayList<>();
        if (dataBean.webcast.playbackItems == null || dataBean.webcast.playbackItems.size() == 0)
            return liveCourse;
        for (int i = 0; i < dataBean.webcast.playbackItems.size(); i++) {
            // PlayBack is an inner class, so it needs an enclosing LiveCourse; a throwaway
            // instance is used, not liveCourse itself.
            LiveCourse.PlayBack playBack = new LiveCourse().new PlayBack();
            playBack.webcastId=dataBean.webcast.playbackItems.get(i).playbackUrlId;
            playBack.token= dataBean.webcast.playbackItems.get(i).playbackToken;
            liveCourse.playBackList.add(playBack);
        }
        return liveCourse;
    }

    /**
     * The newer screens' form of toLiveCourse: the live detail as a study.goods LiveCourse, with
     * each playback's id, webcast id and token. dataBean.webcast must be non-null.
     */
    public static com.draremex.yijian.study.goods.bean.LiveCourse convertToLiveCourse(GetLiveByIdResponse.DataBean dataBean) {
        com.draremex.yijian.study.goods.bean.LiveCourse liveCourse = new com.draremex.yijian.study.goods.bean.LiveCourse();
        liveCourse.type = dataBean.type;
        liveCourse.typeName = dataBean.typeName;
        liveCourse.liveName = dataBean.liveName;
        liveCourse.webcastId = dataBean.webcast.genseeId;
        liveCourse.token = dataBean.webcast.studentToken;
        liveCourse.liveId = dataBean.liveId;
        liveCourse.status = dataBean.status;
        liveCourse.subjectId = dataBean.subjectId;
        liveCourse.subjectName = dataBean.subjectName;
        liveCourse.content = dataBean.content;
        liveCourse.speaker = dataBean.speaker;
        liveCourse.startTime = dataBean.liveStartTime;
        liveCourse.endTime = dataBean.liveEndTime;
        liveCourse.lectureUrl = dataBean.lectureUrl;
        liveCourse.readUrl = dataBean.readUrl;
        // Unlike toLiveCourse, this copies the webcast's playBack flag.
        liveCourse.hasPlayBack = dataBean.webcast.playBack;
        liveCourse.playBackList = new ArrayList<>();
        // A null item list returns with the empty list; an empty one falls through the loop with
        // the same result.
        if (dataBean.webcast.playbackItems == null) {
            return liveCourse;
        }
        // Items keep their order, with one PlayBack per item.
        for (GetLiveByIdResponse.DataBean.WebcastVo.WebcastPlaybackItemVo item : dataBean.webcast.playbackItems) {
            PlayBack playBack = new PlayBack();
            playBack.playbackId = item.playbackId;
            playBack.webcastId = item.playbackUrlId;
            playBack.token = item.playbackToken;
            liveCourse.playBackList.add(playBack);
        }
        return liveCourse;
    }

    /**
     * The goods' videos as the video screen's list entries (VideoListInfo.DataEntity), in the
     * same order.
     */
    public static ArrayList<VideoListInfo.DataEntity> converNewVideoList(List<VideoVo> videos) {
        ArrayList<VideoListInfo.DataEntity> list = new ArrayList<>();
        // videos must be non-null; an empty list gives an empty result.
        for (VideoVo video : videos) {
            VideoListInfo.DataEntity entity = new VideoListInfo.DataEntity();
            entity.videoId = video.videoId;
            entity.videoName = video.videoName;
            entity.keynoteTeacher = video.keynoteTeacher;
            entity.duration = video.duration;
            entity.videoUrl = video.videoUrl;
            entity.audioUrl = video.audioUrl;
            entity.ridPrefix = video.ridPrefix;
            entity.progress = video.progress;
            entity.isLastWatchRecord = video.isLastWatchRecord;
            list.add(entity);
        }
        return list;
    }
}
