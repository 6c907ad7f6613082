/*
 * Response whose data holds a view code and its view URL.
 */
package com.draremex.yijian.other.bean;

/**
 * Description: 获取参与者返回的对象
 */
public class GenerateViewCodeResponse extends BaseInfo {

    public DataBean data;


    public static class DataBean {
        public String viewCode;
        public String viewUrl;
    }
}
