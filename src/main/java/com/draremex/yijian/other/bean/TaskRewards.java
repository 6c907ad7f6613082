/*
 * Adds a data list of TaskRewardsInfo to the inherited BaseInfo fields.
 */
package com.draremex.yijian.other.bean;

import java.util.ArrayList;

public class TaskRewards extends BaseInfo {

    public ArrayList<TaskRewardsInfo> data;
}
