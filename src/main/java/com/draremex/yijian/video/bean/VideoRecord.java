package com.draremex.yijian.video.bean;

import com.litesuits.orm.db.annotation.Table;

/**
 * 数据库记录的观看信息行. The row is the older bean's (same table, same columns); this class adds
 * the factory that reads a watch entry of the newer video list.
 */
@Table("VideoRecord")
public class VideoRecord extends com.draremex.yijian.bean.VideoRecord {

    public VideoRecord() {
    }

    public VideoRecord(long id, int start, int end, int duration, long watchTime, float progress) {
        super(id, start, end, duration, watchTime, progress);
    }

    /**
     * Builds a record from a server watch entry and sets innerId through genId.
     */
    public static VideoRecord from(long id, VideoListInfo.DataEntity.LastWatchRecordEntity record) {
        VideoRecord result = new VideoRecord(id, record.watchStart, record.watchEnd, record.watchDuration, record.watchDate, record.progress);
        result.genId();
        return result;
    }
}
