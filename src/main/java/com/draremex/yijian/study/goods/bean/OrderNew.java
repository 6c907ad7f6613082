/*
 * Response object extending BaseInfo whose data is a list of OrderResponseNew orders.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class OrderNew extends BaseInfo{

	public ArrayList<OrderResponseNew> data;

	
}
