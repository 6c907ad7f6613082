package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;

public class VideoVo implements Serializable{
	public int videoId;	//视频id
	public String videoName;	//视频名称
	public String keynoteTeacher;	//主讲老师
	public String chapter;	//所属章节
	public String examYear;	//考年
	public String calssType;	//课程性质	类型
	public int sequence;	//序号
	public int goodsCatalogVideoId;//商品视频关系ID
	public int progress ;  //播放进度（秒）
	public int duration ;   //播放时长（秒）

	public String videoUrl; // 视频链接

	public String audioUrl; //音频课程音频播放地址

	public int subjectId;
	public int categoryId;//商品类目id
	public String ridPrefix;

	//自定义字段
	public int isLastWatchRecord;//1.自己的，2.其他人的
	public WatchRecordVo watchRecordVo;
	public int watchTime;
}
