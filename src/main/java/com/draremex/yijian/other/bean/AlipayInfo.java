/*
 * Response whose data holds the order id and a result string for an Alipay request.
 */
package com.draremex.yijian.other.bean;

/**
 * 获取alipay的实体类
 */

public class AlipayInfo extends BaseInfo
{

    public DataEntity data;

    public static class DataEntity {
        /**
         * orderId : 3
         */

        public int orderId;
        public String result;
    }

}
