package com.draremex.yijian.bean.exam;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("UserRecord")
public class UserRecord {

    /**
     * 课程Id
     */
    public int categoryId;

    /**
     * 视频存储的进度
     */
    public int examProgress;

    /**
     * 是否有学习记录
     */
    public boolean isRecord;

    /**
     * 当前用户Id
     */
    public int uid;

    public int videoId;

    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;

    /**
     * Joins uid and videoId with "_", so uid 12 and videoId 3 give "12_3". The key is
     * app-assigned, so call this before saving.
     */
    public void genId() {
        this.id = "" + this.uid + "_" + this.videoId;
    }
}
