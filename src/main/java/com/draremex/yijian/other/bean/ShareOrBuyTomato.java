package com.draremex.yijian.other.bean;

import java.util.ArrayList;

/**
 * Description: 分享或购买记录 (名师视频); involvedId is the video a record is about.
 */
public class ShareOrBuyTomato extends BaseInfo {
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private long involvedId;

        public long getInvolvedId() {
            return involvedId;
        }
    }
}
