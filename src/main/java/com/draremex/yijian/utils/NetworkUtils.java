/*
 * Reads the active network from ConnectivityManager to report whether a connection is up, or
 * whether it is a connected Wi-Fi network; when no manager or no active network is found, each
 * check reports false.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks through ConnectivityManager.
 */
public class NetworkUtils {

    /**
     * Returns null both when the service is unavailable and when no network is active, so callers
     * must check for null.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isInWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A Wi-Fi network that is not yet connected gives false, as does a connected mobile
        // network.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Whether a network connection is up (the name ExamInfomationActivity uses). */
    public static boolean isNetworkAvailable(Context context) {
        return isNetWorkConnected(context);
    }
}
