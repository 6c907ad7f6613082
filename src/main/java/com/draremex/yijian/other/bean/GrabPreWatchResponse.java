/*
 * Response to a preview grab. Its data gives a success code, the activity status, the participant
 * count and the end time as text, matching the sample JSON.
 */
package com.draremex.yijian.other.bean;

/**
 * 预览抢占的响应结果
 */
public class GrabPreWatchResponse extends BaseInfo {

    private static final long serialVersionUID = -7225362506376419712L;
    public DataModuleVideoBean data;

    /**
     * {"success":1,"activityStatus":1,"activityCount":3,"activityEndTime":"2016-03-01 10:29:35"}
     **/
    public static class DataModuleVideoBean {
        public int success;// 1 或者 2
        public int activityStatus;//活动状态 1,2,3,4;
        public int activityCount;//参与人数
        public String activityEndTime;//剩三天,剩两小时
    }
}
