/*
 * Stand-in for the Zhuge analytics SDK's HttpServices (com.zhuge.analysis.util), which Maven does
 * not serve: the network check is real; uploads go nowhere (post answers null, as when the
 * server cannot be reached).
 */
package com.zhuge.analysis.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

public class HttpServices {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public byte[] post(String url, Map<String, Object> params, boolean compressed) {
        return null;
    }
}
