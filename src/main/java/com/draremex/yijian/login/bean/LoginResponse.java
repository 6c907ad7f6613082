/*
 * Login response whose data holds the signed-in user's profile, with two nested types for the
 * user's subject categories and delivery addresses. The status and server-time fields come from
 * BaseInfo.
 */
package com.draremex.yijian.login.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class LoginResponse extends BaseInfo {

    public DataBean data;


    /**
     * Profile of the logged-in user. Ids of city and province are long here, while the address
     * entries below hold them as int.
     */
    public static class DataBean {

        public String birthday;
        public String city;
        public long cityId;
        public String email;
        public String gendar;
        public String headImageUrl;
        public String id;
        public boolean isNewComer;
        public String description;
        public String mobile;
        public String nickName;
        public int newComerExpire;
        public String province;
        public long provinceId;
        public String sk;
        public String thirdPartId;
        public int uid;
        public String customerType;
        public long registerDate;
        public long currServerDate;
        public int vip;//是否vip

        public List<CategoryBean> category;
        public List<AddressInfo> deliveryAddr;



        /**
         * One delivery address. It is Serializable, so instances can be written with Java
         * serialization, for example as an Intent extra.
         */
        public static class AddressInfo implements Serializable{

            public String addr;
            public String city;
            public int cityId;
            public int id;
            public String mobile;
            public String name;
            public String province;
            public int provinceId;
        }


        /**
         * A subject category as an id and a display name.
         */
        public static class CategoryBean {
            /**
             * id : 58
             * name : 数学
             */

            public int id;
            public String name;
        }
    }
}
