/*
 * ORM table row holding a user id and three integer scores for one video.
 */
package com.draremex.yijian.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@SuppressWarnings("all")
@Table("RateTable")
public class RateTable implements Serializable {
    /**
     * BY_MYSELF: the app supplies videoID, so each video id maps to at most one row and saving
     * again reuses that key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public int videoID;
    public int userID;
    public int teacherScore; // 给老师评分
    public int lessonScore; // 给课程评分
    public int systemScore; // 给系统评分
}
