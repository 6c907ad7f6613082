/*
 * LiteOrm entity mapped to the StudyDay table, holding a string key, the udate string and a days
 * count.
 */
package com.draremex.yijian.splash.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("StudyDay")
public class StudyDay {

    /**
     * With BY_MYSELF the ORM does not generate the key, so callers must set one before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String key; // 主键

    private String udate;
    private int days;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUdate() {
        return udate;
    }

    public void setUdate(String udate) {
        this.udate = udate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
