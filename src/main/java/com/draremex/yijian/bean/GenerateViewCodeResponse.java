/*
 * Response carrying a generated view code together with its view URL.
 */
package com.draremex.yijian.bean;

@SuppressWarnings("all")
public class GenerateViewCodeResponse extends BaseInfo {

    public DataBean data;

    public static class DataBean {
        public String viewCode;
        public String viewUrl;
    }
}
