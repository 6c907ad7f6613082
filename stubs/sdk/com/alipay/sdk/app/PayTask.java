/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by Maven). This is billing:
 * no Alipay app or payment channel exists here, so every payment request answers unpaid
 * (resultStatus "4000", the SDK's "order payment failed") and nothing is ever charged or marked
 * paid. Only a test may set paidByTest: then it answers paid ("9000") and, as Alipay does, sends
 * the payment notice to the notify_url of the order string.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Set by tests alone: payments go through. */
    public static volatile boolean paidByTest;

    public PayTask(Activity activity) {
    }

    /** Answers as the SDK does for a payment that did not go through: unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidByTest && notifyPaid(orderInfo)) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
            return result;
        }
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付宝支付不可用");
        return result;
    }

    /** Posts the order string's out_trade_no and sign to its notify_url; true when answered 200. */
    private static boolean notifyPaid(String orderInfo) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (fields.get("notify_url") == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "trade_status=TRADE_SUCCESS&out_trade_no=" + fields.get("out_trade_no") + "&sign=" + fields.get("sign");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            boolean ok = connection.getResponseCode() == 200;
            connection.disconnect();
            return ok;
        } catch (IOException e) {
            return false;
        }
    }
}
