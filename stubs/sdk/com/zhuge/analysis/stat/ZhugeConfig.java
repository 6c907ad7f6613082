/*
 * Stand-in for the Zhuge analytics SDK's ZhugeConfig (com.zhuge.analysis.stat), which Maven does
 * not serve: the settings and preference keys the tree's EventStore reads, the session event it
 * builds and the upload envelope it wraps events in.
 */
package com.zhuge.analysis.stat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zhuge.analysis.util.ZGJSONObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class ZhugeConfig {

    private static final String TAG = "ZhugeSDK";
    private static final String PREFERENCES_NAME = "zhuge_analysis";

    static boolean realTimeMode = false;

    long lastActiveTime = -1;

    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();

    public ZhugeConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    static int getSessionTimeoutSeconds() {
        return 30;
    }

    SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    int getDailyUploadLimit() {
        return 10000;
    }

    String getDailyUploadKey() {
        return "daily_upload";
    }

    String getTimestampCKey() {
        return "timestamp_c";
    }

    String getTimestampDKey() {
        return "timestamp_d";
    }

    String getTimestampEKey() {
        return "timestamp_e";
    }

    String getUserIdKey() {
        return "user_id";
    }

    String getSessionKey() {
        return "session";
    }

    String getSessionId() {
        return sessionId;
    }

    void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * The event that closes (type 0) a session, with the number of events it held.
     */
    ZGJSONObject buildSessionEvent(int type, int eventCount) {
        ZGJSONObject event = new ZGJSONObject();
        try {
            event.put("et", "ss");
            event.put("type", type);
            event.put("sid", sessionId);
            event.put("cnt", eventCount);
            event.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            debug(e.getMessage());
        }
        return event;
    }

    /**
     * The upload body around a JSON array of stored events.
     */
    JSONObject wrapUploadData(String events) {
        JSONObject data = new JSONObject();
        try {
            data.put("ak", context.getPackageName());
            data.put("data", new JSONArray(events));
        } catch (JSONException e) {
            debug(e.getMessage());
        }
        return data;
    }
}
