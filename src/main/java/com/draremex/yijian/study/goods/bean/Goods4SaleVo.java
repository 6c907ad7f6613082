/*
 * Public-field data holder for one goods item, with pricing, sale window, service limits, live and
 * video counts, coupons, teachers and subjects. It implements Serializable so instances can be
 * written with Java serialization, which requires that the referenced element types be
 * serializable too.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品
 */
public class Goods4SaleVo implements Serializable {
    public float amount;
    public int categoryChildId;
    public int categoryId;
    public int customerGoodsType;
    public ArrayList<String> goodsNameList;
    public ArrayList<TextImgVo> descriptionArray;
    public int goodsId;
    public String goodsName;
    public int goodsKind;
    /**
     * OrderListAdapter reads a field of this name on an order's goods info, where the value 1
     * turns on the express areas.
     */
    public int hasTextBook;
    public boolean isNew;
    public int isSeasonHotSale;
    public String saleTopic;
    public int saleState;
    public long saleStartDate;
    public long saleStopDate;
    public float amountReal;
    public float noPreferentialAmount;
    public int studentsLimit;
    public long goodsGetTime;
    public boolean purchased;
    public String versionForIOS;
    public int rebuild;
    public int serviceLimitType;
    public int serviceDayLimit;
    public long serviceDateLimit;
    public long cgServiceStartTime;
    public long cgServiceEndTime;
    public boolean overTime;
    public int liveTotal;
    public int videoTotal;
    public ArrayList<String> headImgUrls;
    public String imgUrl;
    public ArrayList<SubjectVo> subjects;
    /**
     * Uses the same TeacherVo type that GoodsDetailTeacherAdapter renders as rows.
     */
    public ArrayList<TeacherVo> teachers;
    public int finishLiveTotal;
    public boolean isAllSubject;
    public String description;
    public long goodsLiveStartTime;
    public long goodsLiveEndTime;
    public int goodsLiveStatus;
    // 课件数量
    public int allClassNum;
    public int couponMin;
    public int couponMax;
    // 该商品已售数量
    public int soldNum;
    // 该商品虚拟已售数量
    public int virtualSoldNum;
    /**
     * Holds Long ids, unlike the int goodsId field.
     */
    public ArrayList<Long> goodsIdList;
}
