package com.draremex.yijian.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Builds the envelope every answer carries:
 * {"s":status,"m":message,"currServerDate":now ms,"query":false,"data":...}; s == 1 is success.
 */
public final class Answer {

    public static final Gson GSON = new Gson();

    private Answer() {
    }

    /** s = 1, m = "success", data = the given value (a JsonElement or any object Gson can write). */
    public static JsonObject ok(Object data) {
        return of(1, "success", data);
    }

    /** s != 1 with a message the app shows to the user. */
    public static JsonObject fail(String message) {
        return of(0, message, null);
    }

    public static JsonObject of(int s, String message, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("s", s);
        answer.addProperty("m", message);
        answer.addProperty("currServerDate", System.currentTimeMillis());
        answer.addProperty("query", false);
        answer.add("data", toJson(data));
        return answer;
    }

    public static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        return GSON.toJsonTree(data);
    }
}
