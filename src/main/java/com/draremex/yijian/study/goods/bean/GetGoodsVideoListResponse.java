/*
 * Response wrapper whose data holds a GoodsVideoListVo of lives and videos.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

public class GetGoodsVideoListResponse extends BaseInfo {
    public GoodsVideoListVo data;
}
