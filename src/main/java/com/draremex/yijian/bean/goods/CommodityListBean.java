/*
 * Wraps a data list of CommodityInfoResponse entries on top of BaseInfo.
 */
package com.draremex.yijian.bean.goods;

import com.draremex.yijian.bean.BaseInfo;

import java.util.ArrayList;

public class CommodityListBean extends BaseInfo {
    public ArrayList<CommodityInfoResponse> data;
}
