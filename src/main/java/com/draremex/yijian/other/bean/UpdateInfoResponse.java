/*
 * Response wrapper whose data holds profile fields; cityId and provinceId are boxed Long, so they
 * can be null.
 */
package com.draremex.yijian.other.bean;

public class UpdateInfoResponse extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {

        public String nickName;
        public String birthday;
        public String gendar;
        public Long cityId;
        public Long provinceId;
        public String mobile;
        public String imgUrl;
        public String description;
    }
}
