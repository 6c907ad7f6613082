/*
 * View contract that receives either the typed result or an error message.
 */
package com.draremex.yijian.mvpbase.view;

public interface BaseRequestView<T> extends BaseMVPView {

    void onRequestSuccess(T t);

    void onRequestError(String errMsg);
}
