package com.draremex.yijian.utils;

import com.draremex.yijian.bean.GetLiveByIdResponse;
import com.draremex.yijian.bean.goods.LiveCourse;

import java.util.ArrayList;

/**
 * bean相互转换
 */
public class BeanUtil {

    /**
     * Copies a live detail response into a LiveCourse. dataBean.webcast is read unconditionally,
     * so it must be non-null. playBackList is always non-null and stays empty when there are no
     * playback items.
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
        liveCourse.playBackList=new ArrayList<>();
        // Returns early with an empty playback list when the response has none.
        if (dataBean.webcast.playbackItems == null || dataBean.webcast.playbackItems.size() == 0)
            return liveCourse;
        for (int i = 0; i < dataBean.webcast.playbackItems.size(); i++) {
            // PlayBack is an inner class and needs an enclosing instance. A fresh LiveCourse is
            // used for that, not liveCourse.
            LiveCourse.PlayBack playBack = new LiveCourse().new PlayBack();
            playBack.webcastId=dataBean.webcast.playbackItems.get(i).playbackUrlId;
            playBack.token= dataBean.webcast.playbackItems.get(i).playbackToken;
            liveCourse.playBackList.add(playBack);
        }
        return liveCourse;
    }
}
