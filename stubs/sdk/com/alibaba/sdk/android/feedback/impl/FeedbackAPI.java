package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;

import com.alibaba.sdk.android.feedback.util.IWxCallback;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the Alibaba (Baichuan) feedback SDK's FeedbackAPI (not served). No feedback
 * service is reachable here: the unread count is always 0, and the feedback page does not open.
 */
public class FeedbackAPI {

    private FeedbackAPI() {
    }

    /** Answers the unread count of the user's feedback thread: 0, as the first result. */
    public static void getFeedbackUnreadCount(Context context, String userNick, IWxCallback callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    /** Extra app info, contact prefill and page texts for the feedback page: kept nowhere, as there is no page. */
    public static void setAppExtInfo(JSONObject extInfo) {
    }

    public static void setCustomContact(String contact, boolean hide) {
    }

    public static void setUICustomInfo(Map<String, String> customInfo) {
    }

    /** The SDK's feedback page; there is none here, so nothing opens. */
    public static void openFeedbackActivity(Context context) {
    }
}
