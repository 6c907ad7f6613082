/*
 * Holds the goodsInfo list of GoodsInfoVo entries as a single public field.
 */
package com.draremex.yijian.study.goods.bean;

import java.util.ArrayList;

public class UserGoodsVo {

	public ArrayList<GoodsInfoVo> goodsInfo;

}
