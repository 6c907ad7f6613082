/*
 * Stand-in for the Zhuge analytics SDK's ZGJSONObject (com.zhuge.analysis.util), which Maven does
 * not serve: the JSONObject an event is carried in.
 */
package com.zhuge.analysis.util;

import org.json.JSONObject;

public class ZGJSONObject extends JSONObject {
}
