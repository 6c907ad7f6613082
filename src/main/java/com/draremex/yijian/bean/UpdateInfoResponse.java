/*
 * Response carrying profile fields in a nested DataEntity; province and city IDs are boxed Longs,
 * so they can be null.
 */
package com.draremex.yijian.bean;

public class UpdateInfoResponse extends BaseInfo {
	public DataEntity data;

	public static class DataEntity {
		 public String imgUrl;
	     public String nickName;
	     public String gendar;
	     public String mobile;
	     public String birthday;
	     public Long provinceId;
	     public Long cityId;
	     public String description;
	}
}
