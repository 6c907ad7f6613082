/*
 * Response that carries one boolean in data alongside the inherited status fields.
 */
package com.draremex.yijian.bean;

/**
 * 是否可以设置过密码
 */
@SuppressWarnings("all")
public class CanSettingPwdResponse extends BaseInfo {
    public boolean data;
}
