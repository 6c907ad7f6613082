/*
 * Response whose data is one int alongside the inherited status fields.
 */
package com.draremex.yijian.bean;

/**
 * 获取总的学习人数
 */
@SuppressWarnings("all")
public class GetStuNumResponse extends BaseInfo {
    public int data;
}
