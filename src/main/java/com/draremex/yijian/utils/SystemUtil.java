package com.draremex.yijian.utils;

/**
 * Version helpers.
 */
public class SystemUtil {

    /**
     * True when version is lower than target, comparing the dot-separated numbers in turn
     * ("2.9.1" is lower than "3.0.0"; a missing part counts as 0).
     */
    public static boolean compareVersionFor(String version, String target) {
        String[] parts = version.split("\\.");
        String[] targetParts = target.split("\\.");
        int length = Math.max(parts.length, targetParts.length);
        for (int i = 0; i < length; i++) {
            int value = i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
            int targetValue = i < targetParts.length ? Integer.parseInt(targetParts[i].trim()) : 0;
            if (value != targetValue) {
                return value < targetValue;
            }
        }
        return false;
    }
}
