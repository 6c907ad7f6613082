package com.draremex.yijian.other.bean;

import java.util.List;

public class BannerList extends BaseInfo {

    /**
     * adId : 13
     * adName : Android(2)首页大图
     * paramType : 1 下达命令，
     -1 参数中的值就是跳转的地址
     0 不跳转
     1 跳转至考点列表页面
     2 跳转至考点详情页
     3 模考专区
     paramValue : 2,3,4,5 针对j跳转命令中的参数

     categoryId : 2
     sequence : 1
     */

    public List<DataBean> data;

    public static class DataBean {
        public int adId;
        public String adName;
        public String contentUrl;
        public String imgUrl;

        /**
         * paramType selects a jump action from the list above. paramValue carries its argument,
         * for example the address itself when paramType is -1.
         */
        public int paramType;
        public String paramValue;
        public int categoryId;
        public int sequence;

    }
}
