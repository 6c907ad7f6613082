/*
 * Response wrapper whose data field carries a list of Goods4SaleVo.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class CommodityListBean extends BaseInfo{
    public ArrayList<Goods4SaleVo> data;
}
