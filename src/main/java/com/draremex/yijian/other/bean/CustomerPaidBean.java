package com.draremex.yijian.other.bean;

/**
 * data is true when the customer has paid and false when not.
 */
public class CustomerPaidBean extends BaseInfo {


    /**
     * data : true
     * s : 0
     * m : success
     * currServerDate : 1468839573097
     * query : false
     *  , false 代表未支付
     */

    public boolean data;

}
