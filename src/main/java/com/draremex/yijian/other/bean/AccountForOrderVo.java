package com.draremex.yijian.other.bean;

/**
 * Description: 订单记账 返回; callers read only the status.
 */
public class AccountForOrderVo extends BaseInfo {
}
