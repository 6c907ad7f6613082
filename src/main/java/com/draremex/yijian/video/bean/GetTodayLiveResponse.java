/*
 * Response listing a teacher's live courses for today: base status fields plus a data object
 * holding the list.
 */
package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.bean.LiveCourse;

import java.util.ArrayList;

/**
 * 今日直播 of a teacher.
 */
public class GetTodayLiveResponse extends BaseInfo {
    public DataBean data;

    public static class DataBean {
        public ArrayList<LiveCourse> liveList;
    }
}
