/*
 * Carries the data object of a WeChat payment reply as read-only values.
 */
package com.draremex.yijian.other.bean;

/**
 * Description: 微信支付参数 of an order.
 */
public class ThirdPayVo extends BaseInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every field is private with only a getter, and nothing in this class assigns them, so the
     * values stay as they were when the reply was parsed.
     */
    public static class DataBean {
        private String appId;
        private String mchId;
        private String nonceStr;
        private String orderNo;
        private String packages;
        private String partnerId;
        /**
         * The only numeric field; this class does not interpret its values.
         */
        private int payStatus;
        private String prepayId;
        private String sign;
        private String timestamp;

        public String getAppId() {
            return appId;
        }

        public String getMchId() {
            return mchId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPackages() {
            return packages;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
