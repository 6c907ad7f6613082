/*
 * Bundles one integral entry for syncing to the server as seven private fields. The single
 * constructor sets all of them once, and the class declares no getters or setters.
 */
package com.draremex.yijian.integral.bean;

/**
 * @描述 积分向服务器进行同步的实体类
 */

public class SynIntegralWrap {

    /**
     * 用户的id
     */
    private long customerId;
    /**
     * 积分记录类型：点播课(1),直播课(2),考试(3),登录(4),bug反馈(5),签到(6),分享(7),评论(8)
     */
    private int type;

    /**
     * 子类型：积分表现的形式：积分表现出来的是直播课直播回放视频课付费视频课的积分
     */
    private int subType;

    /**
     * 内容：格式为json数据、key-value形式
     */
    private String content;

    /**
     * 内容的id
     */
    private long involvedId;


    /**
     * 备注
     */
    private String remark;


    /**
     * 创建时间
     */
    private long createTime;


    /**
     * Copies every argument unchanged with no validation, so a null content or remark is stored as
     * null.
     */
    public SynIntegralWrap(long customerId, int type, int subType, String content, long involvedId, String remark, long createTime) {
        this.customerId = customerId;
        this.type = type;
        this.subType = subType;
        this.content = content;
        this.involvedId = involvedId;
        this.remark = remark;
        this.createTime = createTime;
    }
}
