/*
 * Response to creating an order. CreateOrderVO carries the order id, status, number and amount,
 * the WeChat pay fields, the Alipay parameter string and a returned code and message.
 */
package com.draremex.yijian.other.bean;

/**
 * Description:创建订单Response
 */
public class CreateOrderResponse extends BaseInfo {


    public class CreateOrderVO {
        public int orderId;
        public int payStatus;
        public String orderNo;
        public float amount;

        // 微信
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timestamp;
        public String packages;
        public String sign;

        // 支付宝支付需要参数
        public String alipayParamStr;

        // 送的学分卡
        public String returnCode;
        public String returnMsg;

        public String mchId;

    }


    /**
     * Starts as an empty CreateOrderVO, so data is non-null until something replaces it.
     */
    public CreateOrderVO data = new CreateOrderVO();


}
