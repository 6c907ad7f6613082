/*
 * Serializable payload of a socket share notification, giving a type and the video id it concerns.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * Description: websorcket 服务器 capable=7 (SHARE_NOTIFY)实体类
 */
public class ShareAndGrabNotifyBean  implements Serializable {

    private static final long serialVersionUID = -4989104713767395663L;
    public int type;
    public int videoID;
}
