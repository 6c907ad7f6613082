/*
 * Response whose data is the list of TaskInfoResponse entries.
 */
package com.draremex.yijian.bean;

import java.util.ArrayList;

/**
 * 今日任务 ：列表
 */

public class TaskListResponse extends BaseInfo {
    public ArrayList<TaskInfoResponse> data;

}
