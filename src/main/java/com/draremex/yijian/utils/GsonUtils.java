package com.draremex.yijian.utils;

import com.google.gson.Gson;

/**
 * A shared Gson instance.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    /**
     * The object the JSON text describes, or null for null text.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return json == null ? null : gson.fromJson(json, clazz);
    }

    // members the older course/video/cache classes call
    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
