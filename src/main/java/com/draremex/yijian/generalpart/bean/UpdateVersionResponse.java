/*
 * Version update response extending the BaseInfo of the other.bean package, carrying the app's
 * key, name, version, URL, remark and type in data.
 */
package com.draremex.yijian.generalpart.bean;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * 版本更新信息 返回
 */
public class UpdateVersionResponse extends BaseInfo{
	 public DataEntity data;

	    public static class DataEntity {
	        public long id;
	        public String appKey;
	        public String appName;
	        public String version;
	        public String url;
	        public String remark;
	        public String type;
	    }
}
