/*
 * Models one order. orderInfo holds the order header of money fields, times and status.
 * orderGoodsInfo holds one OrderGoodsInfoVo per goods line, each pairing the order-goods link, the
 * goods details and an express sheet. The nested classes are static, so they carry no reference to
 * an outer instance and can be built on their own.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

//新订单
public class OrderResponseNew extends BaseInfo{
	
	public OrderVo orderInfo;	
	public ArrayList<OrderGoodsInfoVo> orderGoodsInfo;
	
	//新订单
	public static class OrderVo {
		public String orderNo;
		/**
		 * Times are strings here, unlike the long times in the goods beans, so parse them before
		 * comparing.
		 */
		public String createTime;
		public String payTime;
		public String cancelTime;
		public int customerId;
		public float netPayMoney;
		public float originalMoney;
		public float promotionMoney;
		public float couponMoney;
		public int couponId;
		public int orderId;
		public String onlinePayType;
		public int status;
		public float freight;
	}
	
	//订单商品关联
	public static class OrderGoodsVo {
		public String orderNo;
		public int orderId;
		public String serviceStartTime;
		public String serviceEndTime;
		public int goodsId;
		public String goodsName;
		public float netPayMoney;
		public float originalMoney;
		public float couponMoney;
		public int bugType;		
	}
	
	//快递单
	public static class ExpressSheetVo {
		public int sheetId;
		public String orderNo;
		public String receiver;
		public String mobile;
		public String address;
		public int expressCompanyId;
		public String expressCompanyName;
		public String sheetCode;
		public int sendTimeType;//0：任何日期，1：周一至周五
	}
	
	public static class OrderGoodsInfoVo {
		public OrderGoodsVo orderGoods;
		public Goods4SaleVo goodsInfo;
		public ExpressSheetVo expressSheet;		
	}


}
