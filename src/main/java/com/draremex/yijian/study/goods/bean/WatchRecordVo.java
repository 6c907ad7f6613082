package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class WatchRecordVo implements Serializable{
	public int watchRecordId;	//观看记录ID
	public int sequence;	//序号
	public int videoId;	//视频ID
	public String videoName;	//视频名称
	public int watchStart;	//开始观看时间
	public int watchEnd;	//结束观看时间
	public String watchDate;	//观看日期
	public int watchDuration;	//观看时长
	
	/**
	 * Seconds, the same unit as progress in VideoVo and WebcastVo.
	 */
	public int progress ;  //视频观看进度（秒）

}
