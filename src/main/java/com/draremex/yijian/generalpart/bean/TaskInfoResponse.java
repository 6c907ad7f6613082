package com.draremex.yijian.generalpart.bean;

/**
 * 任务列表 数据: one task row.
 */
public class TaskInfoResponse {
    public long id;
    public String taskName;
    public String imgUrl;
    public String shareContent;
    public String description;
    public String detailContent;
    public int status;
    public int taskType;
    public int taskSubType;
    public String isRepeated;
    public long realStartTime;
    public long realEndTime;
}
