/*
 * Row type for the local IntegralRecord table mapped by LiteOrm; the statistics presenter groups
 * one day's rows by type and sums numericalValue and integralCount per group.
 */
package com.draremex.yijian.integral.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * @描述 经验值记录的表格
 */

@Table("IntegralRecord")
public class IntegralRecord {


    /**
     * 积分记录的id
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;

    /**
     * 积分的值
     */
    public int integralCount;

    /**
     * 记录积分的日期
     */
    public String date;


    /**
     * 积分记录的类型
     */
    public int type;

    /**
     * 获得积分的具体内容
     */
    public long numericalValue;

    /**
     * 积分表现的形式：积分表现出来的是直播课直播回放视频课付费视频课的积分
     */
    public int subType;

    /**
     * 用户登录的id
     */
    public int uId;

    /**
     * Leaves id at 0 so that the auto-increment key is assigned by the ORM when the row is stored.
     */
    public IntegralRecord(int integralCount, String date, int type, long numericalValue, int subType, int uId) {
        this.integralCount = integralCount;
        this.date = date;
        this.type = type;
        this.numericalValue = numericalValue;
        this.subType = subType;
        this.uId = uId;
    }
}
