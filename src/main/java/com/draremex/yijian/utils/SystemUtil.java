package com.draremex.yijian.utils;

/**
 * Version helpers.
 */
public class SystemUtil {

    /**
     * True when version is lower than target, comparing the dot-separated numbers in turn
     * ("2.9.1" is lower than "3.0.0"; a missing or empty part counts as 0).
     */
    public static boolean compareVersionFor(String version, String target) {
        String[] parts = version.split("\\.");
        String[] targetParts = target.split("\\.");
        int length = Math.max(parts.length, targetParts.length);
        for (int i = 0; i < length; i++) {
            int value = i < parts.length && !parts[i].trim().isEmpty() ? Integer.parseInt(parts[i].trim()) : 0;
            int targetValue = i < targetParts.length && !targetParts[i].trim().isEmpty() ? Integer.parseInt(targetParts[i].trim()) : 0;
            if (value != targetValue) {
                return value < targetValue;
            }
        }
        return false;
    }

    /**
     * An object as log text: "Object{object is null}" for null, the object's own toString when
     * it has one, else its class name with each declared field and value, e.g. "Bean{a=1, b=x}".
     */
    public static String objectToString(Object object) {
        if (object == null) {
            return "Object{object is null}";
        }
        String text = object.toString();
        if (!text.startsWith(object.getClass().getName() + "@")) {
            return text;
        }
        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append("{");
        java.lang.reflect.Field[] fields = object.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            Object value;
            try {
                value = fields[i].get(object);
            } catch (IllegalAccessException e) {
                value = e;
            }
            builder.append(i == 0 ? "" : ", ").append(fields[i].getName()).append("=").append(value);
        }
        return builder.append("}").toString();
    }

    public static int getSDKVersionNumber() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
