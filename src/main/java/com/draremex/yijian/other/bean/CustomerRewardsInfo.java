/*
 * One reward record linking a customer reward id to its task reward id, with type, content and
 * description.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;

public class CustomerRewardsInfo implements Serializable {
    public long apiCustomerRewardId;
    public long taskRewardId;
    public int rewardType;
    public String content;
    public String description;
}
