package com.draremex.yijian.utils;

/**
 * Tells a repeated click apart from a new one.
 */
public class AvoidDoubleClickUtil {

    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than interval ms ago; otherwise this click
     * is accepted and remembered.
     */
    public static boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
