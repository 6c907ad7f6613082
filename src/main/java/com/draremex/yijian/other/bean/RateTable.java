/*
 * LiteOrm table holding teacher, lesson and system scores for a video. Since videoID alone is the
 * key, each video has at most one row whatever userID holds.
 */
package com.draremex.yijian.other.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("RateTable")
public class RateTable implements Serializable{
	@PrimaryKey(AssignType.BY_MYSELF) public int videoID;
	public int teacherScore;// Integer 讲师评分
	public int lessonScore; // Integer课堂评分
	public int systemScore; // Integer体系评分

	public int  userID;// 用户帐号，在本地使用的是customerId( 该字段为本地独有 )
}
