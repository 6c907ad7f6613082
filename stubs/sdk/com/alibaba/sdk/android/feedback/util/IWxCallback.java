package com.alibaba.sdk.android.feedback.util;

/**
 * Stand-in for the Alibaba (Baichuan) feedback SDK's IWxCallback: the answer of a feedback call.
 */
public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
