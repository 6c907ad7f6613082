/*
 * LiteOrm table row keeping playback progress per audio item; audioId is the primary key and the
 * caller must assign it.
 */
package com.draremex.yijian.other.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("AudioRecord")
public class AudioRecord {
	@PrimaryKey(AssignType.BY_MYSELF) public long audioId;
	public long end;
	public long watchTime;
	
	
	
}
