/*
 * Response whose data holds a single long value alongside the inherited status fields.
 */
package com.draremex.yijian.bean;

/**
 * 获取服务器时间
 */
@SuppressWarnings("all")
public class GetServerTimeResponse extends BaseInfo {
    public long data;
}
