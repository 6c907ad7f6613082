package com.draremex.yijian.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Device facts: the model name and the app's folder on a removable SD card.
 */
public class DeviceUtils {

    /**
     * The device model, e.g. "MI PAD 2".
     */
    public static String getMarkboard() {
        return Build.MODEL;
    }

    /**
     * The app's files folder on a removable SD card, or "" when there is no such card.
     */
    public static String getSDCardAPPPath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null && dirs.length > 1 && dirs[1] != null) {
            return dirs[1].getAbsolutePath();
        }
        return "";
    }
}
