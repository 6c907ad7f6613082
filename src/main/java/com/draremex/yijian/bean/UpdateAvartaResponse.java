/*
 * Response whose data is a single string.
 */
package com.draremex.yijian.bean;

public class UpdateAvartaResponse extends BaseInfo {
	 public String data;
}
