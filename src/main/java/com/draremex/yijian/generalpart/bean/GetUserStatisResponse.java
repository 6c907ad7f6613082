package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * 个人学习统计 of the current category.
 */
public class GetUserStatisResponse extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public int customerLiveNum;     // 观看的直播数
        public int liveNum;             // 参与的直播数
        public int sumDuration;         // 观看视频课程小时
        public int totalTime;           // 学习总时长（秒）
    }
}
