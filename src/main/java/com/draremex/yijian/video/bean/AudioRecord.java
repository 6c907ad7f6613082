/*
 * ORM table row that records, for each app-assigned audio id, a watch time and an end value as
 * longs.
 */
package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@SuppressWarnings("all")
@Table("AudioRecord")
public class AudioRecord {
    /**
     * BY_MYSELF: audioId must be set before saving, since the database does not generate it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public long audioId;
    public long watchTime;
    public long end;
}
