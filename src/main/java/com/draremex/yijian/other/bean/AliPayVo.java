package com.draremex.yijian.other.bean;

/**
 * Description: 支付宝支付参数; data is the signed parameter string handed to the Alipay SDK.
 */
public class AliPayVo extends BaseInfo {
    private String data;

    public String getData() {
        return data;
    }
}
