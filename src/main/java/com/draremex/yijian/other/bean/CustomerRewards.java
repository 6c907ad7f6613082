/*
 * Response wrapping a list of CustomerRewardsInfo entries.
 */
package com.draremex.yijian.other.bean;

import java.util.ArrayList;

public class CustomerRewards extends BaseInfo {

    public ArrayList<CustomerRewardsInfo> data;

}
