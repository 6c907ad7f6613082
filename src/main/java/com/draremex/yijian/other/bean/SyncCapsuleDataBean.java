/*
 * Plain holder of public mutable fields, with no logic or serialization code.
 */
package com.draremex.yijian.other.bean;

public class SyncCapsuleDataBean {
    public long createTime;
    public int customerId;
    public int type;
    public int involvedId;
    public String remark;
    public int subType;
    public int content;
}
