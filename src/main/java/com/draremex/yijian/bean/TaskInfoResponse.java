/*
 * Flat response for one task in the task list, extending BaseInfo with the task's ID, texts, image
 * URL, type codes and real start and end times.
 */
package com.draremex.yijian.bean;

/**
 * 任务列表 数据
 */

public class TaskInfoResponse extends BaseInfo {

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
