package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

/**
 * 历史奖励 ：任务列表
 */
public class TaskListResponse extends BaseInfo {
    public ArrayList<TaskInfoResponse> data;
}
