/*
 * Response whose data is a single long time value from the server.
 */
package com.draremex.yijian.other.bean;

public class GetServerTimeResponse extends BaseInfo {

	public long data;

}
