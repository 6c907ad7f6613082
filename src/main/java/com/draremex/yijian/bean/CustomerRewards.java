/*
 * Response carrying a list of reward entries in data.
 */
package com.draremex.yijian.bean;

import java.util.ArrayList;

@SuppressWarnings("all")
public class CustomerRewards extends BaseInfo{
    public ArrayList<CustomerRewardsInfo>data ;
}
