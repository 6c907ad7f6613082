/*
 * Stand-in for the GrowingIO analytics SDK's GrowingIO entry (com.growingio.android.sdk.collection),
 * which Maven does not serve: the custom variables (CS1, CS2, ...) are kept in memory and sent
 * nowhere.
 */
package com.growingio.android.sdk.collection;

import java.util.HashMap;
import java.util.Map;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private final Map<String, String> customVariables = new HashMap<>();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setCS1(String key, String value) {
        customVariables.put(key, value);
        return this;
    }

    public GrowingIO setCS2(String key, String value) {
        customVariables.put(key, value);
        return this;
    }

    public GrowingIO setCS3(String key, String value) {
        customVariables.put(key, value);
        return this;
    }
}
