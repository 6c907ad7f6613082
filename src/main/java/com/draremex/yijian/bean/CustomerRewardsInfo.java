/*
 * Serializable reward entry with two long ids, content and description text, and an integer reward
 * type code.
 */
package com.draremex.yijian.bean;

import java.io.Serializable;

@SuppressWarnings("all")
public class CustomerRewardsInfo implements Serializable {
    public long apiCustomerRewardId;
    public long taskRewardId;
    public String content;
    public int rewardType;
    public String description;

}
