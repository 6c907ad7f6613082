/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics). The served com.umeng.umsdk:common
 * AAR's classes fail bytecode verification under Robolectric (no stack map frames), so this
 * replaces it: page visits are counted nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
