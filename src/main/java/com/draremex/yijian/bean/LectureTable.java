/*
 * ORM table row that stores a lecture's HTML name and content, keyed by video id.
 */
package com.draremex.yijian.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 讲义表
 */
@SuppressWarnings("all")
@Table("LectureTable")
public class LectureTable implements Serializable {
    private static final long serialVersionUID = 2603736029202795023L;
    /**
     * BY_MYSELF means the app sets videoID rather than the database, so a row left unset saves
     * under key 0.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public int videoID;
    public String htmlName;
    public String lectureData;
}
