package com.draremex.yijian.bean;

public class UserAgreementBean {

	/**
	 * count is held as text, so parse it before doing any arithmetic.
	 */
	public String count;
	
/**
 * 登录  注册之  前先去获取用户总人数 eg:84012
 */
}
