/*
 * Response wrapper carrying payment parameters in data; field names are matched to incoming keys
 * exactly as spelled.
 */
package com.draremex.yijian.other.bean;

import com.google.gson.annotations.SerializedName;

public class WXpayInfo extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {

        public String appid;
        public String nonce_str;
        public String partnerId;
        public String prepay_id;
        public String result_code;
        public String trade_type;
        public String return_code;
        public String return_msg;
        public String timestamp;
        public String mch_id;
        public String sign;
        /**
         * package is a Java keyword, so Gson maps that JSON key onto packageX.
         */
        @SerializedName("package")
        public String packageX;
        public int orderId;
    }
}
