/*
 * Sends one-key analytics events through ZhugeSDK, using a Context that setContext must store
 * beforehand.
 */
package com.draremex.yijian.utils;

import android.content.Context;

import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyzeUtils {
    private static Context context;

    public static void setContext(Context context) {
        AnalyzeUtils.context = context;
    }

    public static void trackEvent(String eventId, String key, String value) {
        JSONObject properties=new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            // A failed put is only printed, and the event is still tracked with empty properties.
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().track(context,eventId,properties);
    }
}
