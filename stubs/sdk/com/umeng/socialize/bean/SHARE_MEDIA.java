/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): the platforms the app shares to and
 * logs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
