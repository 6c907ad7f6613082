package com.draremex.yijian.utils;

import com.growingio.android.sdk.collection.GrowingIO;

/**
 * Hands the user's id and exam choice to GrowingIO as custom variables.
 */
public class GrowingIoUtils {

    public static void setCategotyGrowingIOCS(int uid, int categoryId, int directionId) {
        GrowingIO.getInstance()
                .setCS1("uid", String.valueOf(uid))
                .setCS2("categoryId", String.valueOf(categoryId))
                .setCS3("directionId", String.valueOf(directionId));
    }
}
