/*
 * Response whose data carries a single long value.
 */
package com.draremex.yijian.bean;

public class TimeInfo extends BaseInfo {

	public long data;
}
