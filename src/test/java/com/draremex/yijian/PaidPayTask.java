package com.draremex.yijian;

import com.alipay.sdk.app.PayTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Alipay answering paid, as only a test may make it (the billing stand-in always answers unpaid):
 * for a test method with {@code @Config(shadows = PaidPayTask.class, instrumentedPackages =
 * "com.alipay.sdk")}. As Alipay does, it sends the payment notice to the order string's
 * notify_url when the order string has one.
 */
@Implements(PayTask.class)
public class PaidPayTask {

    @Implementation
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (fields.get("notify_url") != null) {
            notifyPaid(fields);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", orderInfo);
        result.put("memo", "");
        return result;
    }

    private static void notifyPaid(Map<String, String> fields) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "trade_status=TRADE_SUCCESS&out_trade_no=" + fields.get("out_trade_no") + "&sign=" + fields.get("sign");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("payment notice not sent", e);
        }
    }
}
