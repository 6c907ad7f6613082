/*
 * Login response whose data holds the user's profile: ids, avatar URL, contact and location
 * fields, a description, a vip int, a category list and a list of delivery addresses.
 */
package com.draremex.yijian.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class LoginResponse extends BaseInfo {

    public DataBean data;

    public static class DataBean {

        /**
         * uid is an int and id is a String; they are separate fields, not two forms of one value.
         */
        public int uid;
        public String id;
        public String headImageUrl;

        public String sk;
        public String customerType;

        public String thirdPartId;
        public String nickName;
        public String gendar;
        public String birthday;
        public String mobile;
        public String email;

        public String province;
        public String city;
        public int provinceId;
        public int cityId;
        public String description;

        /**
         * Each category is a plain id and name pair.
         */
        public List<CategoryBean> category;

        public int vip;

        public List<AddressInfo> deliveryAddr;

        public static class CategoryBean {
            public int id;
            public String name;
        }

        /**
         * Only AddressInfo is Serializable here, so one address can be serialized on its own,
         * while DataBean and CategoryBean cannot.
         */
        public static class AddressInfo implements Serializable {
            public int id;
            public int cityId;
            public String name;
            public String addr;
            public String mobile;
            public String province;
            public String city;
            public int provinceId;
        }
    }
}
