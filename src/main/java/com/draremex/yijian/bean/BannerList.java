/*
 * Response carrying a list of banner entries. Each entry has an id, image and content URLs, a
 * display sequence, a typed parameter value and a category id.
 */
package com.draremex.yijian.bean;

import java.util.List;

public class BannerList extends BaseInfo {

    public List<DataBean> data;

    public static class DataBean {

        public int adId;
        public String imgUrl;
        public int sequence;
        public String adName;
        public String contentUrl;
        public int paramType;
        public String paramValue;
        public int categoryId;
    }
}
