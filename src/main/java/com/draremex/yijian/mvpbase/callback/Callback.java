package com.draremex.yijian.mvpbase.callback;

/**
 * <p>
 *     Model 返回数据回调
 * </p>
 */

public interface Callback<T> {

    /**
     * 请求成功
     */
    void onSuccess(T t);

    /**
     * 请求失败回调
     */
    void onFailure(String errMsg);

    /**
     * 请求结束
     */
    void onComplete();
}
