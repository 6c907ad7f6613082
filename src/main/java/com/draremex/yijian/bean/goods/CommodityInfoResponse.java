/*
 * A plain holder for one goods entry in a list, with a long goods id and float prices.
 */
package com.draremex.yijian.bean.goods;

import com.draremex.yijian.bean.BaseInfo;

public class CommodityInfoResponse extends BaseInfo {
    public long goodsId;
    public int isSeasonHotSale;
    public String goodsName;
    public String saleTopic;
    public String imgUrl;
    public float amount;
    public float amountReal;
    public int goodsKind;
    public long virtualSoldNum;
}
