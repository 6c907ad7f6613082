package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * Description: websorcket 服务器 capable=2( SHARE_AND_GRAB)实体类
 */
public class ShareAndGrabBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored or sent instances readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -4935215437850487704L;

    public int customerId;//Integer
    public int type; // type=1为绿名单
    public int subType; // 动作类型1表示为上线 2表示下线
    public int involvedId; // 分享id
    public int content; // 具体的那一個视频或者公开课
    public long createTime;
}
