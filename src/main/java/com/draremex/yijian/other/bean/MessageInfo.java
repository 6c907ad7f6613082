/*
 * Response holding a list of messages. Unlike the other responses here, data is private and
 * reached through getData and setData. Each DataEntity carries sender, customer, read and send
 * flags and timestamps; createDate and readDate are longs while sendDate is a string.
 */
package com.draremex.yijian.other.bean;

import java.util.List;

public class MessageInfo extends BaseInfo {
    /**
     * block : 0
     * content : 这就是一个测试消息
     * createBy : 1
     * createByName : 系统
     * createDate : 1471522299000
     * customerId : 22
     * dataId : 0
     * endOperation :
     * id : 1
     * isRead : 0
     * isSend : 0
     * msgId : 0
     * operation :
     * readDate : 0
     * sendDate :
     * status : 1
     * title : 测试消息
     * type : 0
     */

    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this response; it is
     * null until set or filled.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        public int block;
        public String content;
        public String createBy;
        public String createByName;
        public long createDate;
        public int customerId;
        public int dataId;
        public String endOperation;
        public int id;
        /**
         * An int flag; the sample shows 0.
         */
        public int isRead;
        public int isSend;
        public String mobile;
        public int msgId;
        public String operation;
        public long readDate;
        public String sendDate;
        public int status;
        public String title;
        public int type;
    }
}
