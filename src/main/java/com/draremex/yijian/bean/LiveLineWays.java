package com.draremex.yijian.bean;

/**
 * One network line (IDC) a live can be watched through: its id and its name.
 */
public class LiveLineWays {

    private String cid;
    private String cname;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
