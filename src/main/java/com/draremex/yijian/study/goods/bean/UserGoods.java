package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserGoods implements Serializable{
	
	public int goodsId;
	public String goodsName;
	public String imgUrl;
	public int goodsKind;	//0-新品，1-组合，2-新升级组合

	public int customerGoodsType;
	public int categoryId;//商品类目 院校 初级会计类...
	public int categoryChildId;//商品二级类目大学或者各科目

	public long goodsLiveStartTime;
	public long goodsLiveEndTime;
	public int goodsLiveStatus;
	public long goodsGetTime;
	public int studentsLimit;	// 0无限制，1限制

	/**
	 * The real sales are soldNum minus virtualSoldNum. For example, 120 sold with 20 virtual means
	 * 100 real sales.
	 */
	public int soldNum;	//虚拟销量+实际销量
	public int virtualSoldNum;
	public String description;
	public String saleTopic;	//销售主题
	
	public int videoTotal;	//视频课程数量
	public int liveTotal;	//直播课程数量
	public int finishLiveTotal;	//已完成学习的直播课程数量	
	
	public int hasTextBook;	//是否有教材，0-无，1-有
	public float amount;	//商品销售价
	public float amountReal;	//商品折扣价
	public float noPreferentialAmount;	//不参与优惠时的商品价格

	/**
	 * Per its note, 1 means a date range and 2 a count of days. The fields below hold both forms
	 * side by side.
	 */
	public int serviceLimitType;	//服务期限方式：1：时间区间	2：日期数量
	public long cgServiceStartTime;
	public long cgServiceEndTime;
	public long serviceDateLimit;
	public int serviceDayLimit;
	public long saleStartDate;
	public long saleStopDate;

	public ArrayList<TextImgVo> descriptionArray;
	public ArrayList<String> headImgUrls;

	public ArrayList<SubjectVo> subjects;
	public ArrayList<TeacherVo> goodsTeachers;
	public int saleState;	//出售状态 1待上架 2已上架 3准被下线 4已下线 5已禁用 6 已恢复
	public int isSeasonHotSale;	//是否热销 0 否 1 是
	public boolean overTime;// 商品图片下是否显示已过期
	public int allClassNum;	//商品讲数

	public boolean purchased;
	public boolean isNew;

	/**
	 * 是不是所有科目
	 * */
	public boolean isAllSubject;

	public String versionForIOS;
	
	public int rebuild;	//商品是否可以重购 1-是 0-否
}
