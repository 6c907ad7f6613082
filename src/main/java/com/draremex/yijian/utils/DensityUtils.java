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
}
