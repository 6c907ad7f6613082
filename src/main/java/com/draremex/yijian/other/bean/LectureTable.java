/*
 * LiteOrm table caching lecture content per video. videoID is the primary key and the caller must
 * set it, so each video keeps one row.
 */
package com.draremex.yijian.other.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("LectureTable")
public class LectureTable implements Serializable{
	public String htmlName;// html文件名字
	public String lectureData; // 数据
	@PrimaryKey(AssignType.BY_MYSELF)
	public int videoID;
	private static final long serialVersionUID = 2603736029202795023L;
}
