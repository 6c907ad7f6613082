/*
 * Serializable data holder delivered as GetGoodsModulesResponse.data. It repeats many Goods4SaleVo
 * fields but has no teachers, live or video counts, or coupon fields.
 */
package com.draremex.yijian.study.goods.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情
 */
public class GoodsDetailVo implements Serializable{
    public float amount;
    public int categoryChildId;
    public int categoryId;
    public int customerGoodsType;
    /**
     * Rich description as TextImgVo entries, kept beside the plain description string.
     */
    public ArrayList<TextImgVo> descriptionArray;
    public int goodsId;
    public String goodsName;
    public int goodsKind;
    public int hasTextBook;
    public boolean isAllSubject;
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
    public int rebuild;
    public int serviceLimitType;
    public int serviceDayLimit;
    public long serviceDateLimit;
    public long cgServiceStartTime;
    public long cgServiceEndTime;
    public boolean overTime;
    public ArrayList<String> headImgUrls;
    public String imgUrl;
    /**
     * Subjects use the same SubjectVo type as Goods4SaleVo.subjects.
     */
    public ArrayList<SubjectVo> subjects;
    public String description;
}
