/*
 * Serializable target for opening a goods detail page: a type, goods id and live id, all set by
 * the constructor.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 *  跳转到商品详情页面对象
 */
public class SchemeBean implements Serializable {

    /**
     * type : 1
     * goodsId : 1
     * liveId : 10212
     */

    public int type;
    public long goodsId;
    public int liveId;

    public SchemeBean(int type, long goodsId, int liveId) {
        this.type = type;

        this.goodsId = goodsId;
        this.liveId = liveId;
    }


}
