/*
 * Response extending BaseInfo whose payload is a single string in data.
 */
package com.draremex.yijian.bean;

public class SubmitAppraiseResponse extends BaseInfo {
	public String data;
}
