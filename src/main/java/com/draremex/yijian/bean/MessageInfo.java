/*
 * Response carrying a list of message entries, reached through a getter and setter instead of a
 * public field.
 */
package com.draremex.yijian.bean;

import java.util.List;

@SuppressWarnings("all")
public class MessageInfo extends BaseInfo {

    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Each entry mixes date types: sendDate is a String, while readDate and createDate are longs.
     */
    public static class DataEntity {

        public int id;
        public String mobile;
        public String content;
        public String endOperation;
        public String title;
        public String operation;
        public String sendDate;
        public int status;
        /**
         * isRead, isSend and status are int codes, not booleans, so checks compare numbers.
         */
        public int isRead;
        public int isSend;
        public int type;
        public long readDate;
        public int dataId;
        public int block;
        public int msgId;

        public String createBy;
        public String createByName;

        public long createDate;
        public int customerId;
    }
}
