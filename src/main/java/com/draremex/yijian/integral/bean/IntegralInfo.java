/*
 * Response body for the total-integral request; the presenter reads data.num as the total to
 * display.
 */
package com.draremex.yijian.integral.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * @描述 经验值的实体类
 */

public class IntegralInfo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity {
        public long timestamp;
        public int num;
    }
}
