package com.draremex.yijian.utils;

import android.content.Context;

/**
 * Converts dp to pixels with the screen density.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // members the older course/video/cache classes call
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }
}
