/*
 * Response wrapper holding one Goods4SaleVo as its data.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class GoodsInfo extends BaseInfo {
    public Goods4SaleVo data;
}
