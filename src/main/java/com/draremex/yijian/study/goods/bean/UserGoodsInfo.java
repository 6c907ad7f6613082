/*
 * Response object extending BaseInfo whose data is a single UserGoodsVo.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class UserGoodsInfo extends BaseInfo{
	public UserGoodsVo data;
}
