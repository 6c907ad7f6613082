package com.draremex.yijian.bean;

import java.io.Serializable;

public class ShareAndGrabBean implements Serializable{

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4935215437850487704L;

	public int type;//点赞 or 抢单 or 分享 
	
	public int subType;//小sab
	
	public int content;//相关的id 
	
	public long createTime;//生成时间
	
	public int customerId;//自己
	
	public int involvedId;//相关人员id
}
