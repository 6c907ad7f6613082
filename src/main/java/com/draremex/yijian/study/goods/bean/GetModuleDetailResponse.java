/*
 * Response wrapper extending BaseInfo with one GoodsModuleDetailVo payload.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class GetModuleDetailResponse extends BaseInfo {
    public GoodsModuleDetailVo data;
}
