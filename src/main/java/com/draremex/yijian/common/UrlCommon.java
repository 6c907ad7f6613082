/*
 * Lists the server base addresses for several environments in two families, the older interface
 * and the newer one. It also holds three non-final fields: the privacy page and the two active
 * hosts, which start on the official pair.
 */
package com.draremex.yijian.common;

public class UrlCommon {

	public static final String URL_HOST0 = "http://api0.devhost.example:8120/";	// 开发0

	public static final String URL_HOST1 = "http://api1.devhost.example/";	// 测试1

	public static final String URL_HOST01 = "http://api.test1.devhost.example/";

	public static final String URL_HOST2 = "http://api2.devhost.example/";	// 测试2

	public static final String URL_HOST_NEW0 = "http://a0.devhost.example:8130/";				// 新接口(开发0: a0)

	public static final String URL_HOST_NEW01 = "http://app0-1.devhost.example:8131/";		// 新接口(开发0-1: a01)

	public static final String URL_HOST_NEW1 = "http://a1.devhost.example/";					// 新接口(测试1: a1)

	public static final String URL_HOST_NEW2 = "http://a2.devhost.example/";					// 新接口(测试2: a2)

	public static final String URL_HOST_NEW_OFFICIAL = "http://app.prodhost.example/";			// 新接口(正式)

	public static final String URL_HOST_OFFICIAL = "http://api.prodhost.example/";				// 正式

	/** 用户隐私协议 */
	public static String USER_PRIVACY_AGREEMENT = "http://www.prodhost.example/help/privacy-protocol-h5.html";

	// 动态配置
	public static String URL_HOST = URL_HOST_OFFICIAL;
	/**
	 * These two fields are not final, so they are read when used rather than copied into callers;
	 * assigning another host constant to them switches the environment for every later request.
	 */
	public static String URL_HOST_NEW = URL_HOST_NEW_OFFICIAL;

}
