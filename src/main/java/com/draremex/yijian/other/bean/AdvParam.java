/*
 * Serializable target fields for an ad click: goods id and kind, live id with start and end times,
 * and content.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;

public class AdvParam implements Serializable {
    /**
     * goodsId : 1
     * liveId : 10212
     */

    public long goodsId;
    public String content;
    public int goodsKind;

    public long liveStartTime;
    public long liveEndTime;

    public int liveId;

}
