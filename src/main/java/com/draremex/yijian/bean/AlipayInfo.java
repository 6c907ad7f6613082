/*
 * Response holder that adds an int order id and a result string to the inherited status fields.
 */
package com.draremex.yijian.bean;

@SuppressWarnings("all")
public class AlipayInfo extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {

        public int orderId;
        public String result;
    }
}
