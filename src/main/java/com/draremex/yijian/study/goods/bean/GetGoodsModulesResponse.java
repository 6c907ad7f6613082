/*
 * Response wrapper carrying one GoodsDetailVo in its data field.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class GetGoodsModulesResponse extends BaseInfo {
    public GoodsDetailVo data;
}
