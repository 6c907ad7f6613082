package com.draremex.yijian.other.bean;

public class FinishBean {
    public int index;// 1 === 取消上传， 2===号码太多了， 3===聊天停止且清除试题， 4==聊天继续
    /**
     * index is meant to be one of the codes 1 to 4 listed above. Nothing here checks it.
     */
    public FinishBean(int index) {
        this.index = index;
    }
}
