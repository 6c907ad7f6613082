/*
 * Response whose data holds a list of TaskRewardsInfo items.
 */
package com.draremex.yijian.bean;

import java.util.ArrayList;

public class TaskRewards extends BaseInfo {
     public  ArrayList<TaskRewardsInfo> data;
}
