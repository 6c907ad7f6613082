/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by Maven). This is billing:
 * no Alipay app or payment channel exists here, so every payment request answers unpaid
 * (resultStatus "4000", the SDK's "order payment failed") and nothing is ever charged or marked
 * paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as the SDK does for a payment that did not go through: unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝支付不可用");
        return result;
    }
}
