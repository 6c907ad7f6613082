/*
 * Response whose data reports an activity status, the activity end time as a string, an int
 * success value and an activity count.
 */
package com.draremex.yijian.bean;

/**
 * 抢占预览返回数据
 */
@SuppressWarnings("all")
public class GrabPreWatchResponse extends BaseInfo {
    private static final long serialVersionUID = -7225362506376419712L;

    public static class DataModuleVideoBean {

        public int activityStatus;
        public String activityEndTime;
        public int success;
        public int activityCount;

    }


    public DataModuleVideoBean data;

}
