package com.draremex.yijian.other.bean;

/**
 * s=0 && m == success 表示成功，
 */
public class SubmitAppraiseResponse extends BaseInfo {

    // 加载的位类型的
    public String data;

}
