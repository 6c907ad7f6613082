/*
 * Stand-in for the Zhuge analytics SDK's entry point (com.zhuge.analysis.stat.ZhugeSDK), which
 * Maven does not serve: page visits, events and user identities are accepted and sent nowhere.
 */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }

    public void identify(Context context, String uid, JSONObject properties) {
    }
}
