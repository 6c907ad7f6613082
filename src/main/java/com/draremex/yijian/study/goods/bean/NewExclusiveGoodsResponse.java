/*
 * Response object extending BaseInfo, with a list of Goods4SaleVo entries as its data.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class NewExclusiveGoodsResponse extends BaseInfo {

	public ArrayList<Goods4SaleVo> data;

}
