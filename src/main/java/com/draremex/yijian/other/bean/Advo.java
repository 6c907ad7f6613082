/*
 * One advertisement entry; type selects the click action per its comment, param holds the raw
 * argument, and advParam holds structured target fields.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;

public class Advo implements Serializable {
    public int adId;
    public String adName;
    public String contentUrl;
    public String imgUrl;

    public String param; // 点击事件之后跳转，参数
    public int type; // 广告类型： 1 url链接地址  2 跳转到商品列表页面  3 跳转到商品详情  4  跳转到文库  0 不跳转

    public int categoryId;
    public int position;
    public int sequence;

    public AdvParam advParam;

}
