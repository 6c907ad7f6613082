/*
 * Response carrying a numeric captcha value and a key string.
 */
package com.draremex.yijian.bean;

@SuppressWarnings("all")
public class GetCodeResponse extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {

        public int captcha;
        public String key;
    }
}
