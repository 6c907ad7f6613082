/*
 * Holds a parsed payment response: whatever BaseInfo declares, plus a nested data object with
 * prepay, signature, nonce and order values.
 */
package com.draremex.yijian.bean;

import com.google.gson.annotations.SerializedName;

public class WXpayInfo extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {

        public String appid;
        public String result_code;
        public String prepay_id;
        public String trade_type;
        public String sign;
        public String nonce_str;
        public String return_code;
        public int orderId;
        public String mch_id;
        public String timestamp;
        public String partnerId;
        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto packageX.
         */
        @SerializedName("package")
        public String packageX;
        public String return_msg;
    }
}
