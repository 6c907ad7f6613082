/*
 * Watch record row for a litesuits ORM table that can also be sent as a Parcelable or serialized.
 * A record is built empty, from six values, or through from(), which copies a
 * LastWatchRecordEntity and then calls genId to fill innerId, the primary key the application
 * assigns itself. The sync field starts at 0 and setNotSync sets it to 1.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 数据库记录的观看信息行
 */
@Table("VideoRecord")
public class VideoRecord implements Parcelable, Serializable {


    public static final Parcelable.Creator<VideoRecord> CREATOR = new Parcelable.Creator<VideoRecord>() {
        @Override
        public VideoRecord createFromParcel(Parcel source) {
            return new VideoRecord(source);
        }

        @Override
        public VideoRecord[] newArray(int size) {
            return new VideoRecord[size];
        }
    };

    /**
     * 视频播放时长
     */
    public int duration;

    /**
     * id
     */
    public long id;

    /**
     * 结束时间
     */
    public int end;

    /**
     * 开始时间
     */
    public int start;

    /**
     * 播放时间
     */
    public long watchTime;

    /**
     * 播放进度
     */
    public float progress;

    /**
     * 服务器是否已经同步完毕标志字段
     */
    public int sync = 0;

    /**
     * 内部id
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String innerId;

    public VideoRecord() {
    }

    /**
     * Leaves innerId null and sync at 0; because the key is assigned by the application, genId
     * must run before the row is stored.
     */
    public VideoRecord(long id, int start, int end, int duration, long watchTime, float progress) {
        this.duration = duration;
        this.end = end;
        this.id = id;
        this.start = start;
        this.watchTime = watchTime;
        this.progress = progress;
    }

    /**
     * Reads the eight values writeToParcel writes, in its order, including progress and sync.
     */
    protected VideoRecord(Parcel in) {
        this.id = in.readLong();
        this.duration = in.readInt();
        this.end = in.readInt();
        this.start = in.readInt();
        this.watchTime = in.readLong();
        this.innerId = in.readString();
        this.progress = in.readFloat();
        this.sync = in.readInt();
    }

    /**
     * The key is the decimal text of the long sum of id and watchTime, e.g. id 12 and watchTime
     * 1000 give "1012"; both fields must be set before calling.
     */
    public void genId() {
        innerId = "" + (id + watchTime);
    }

    /**
     * Static accessor returning the same CREATOR instance.
     */
    public static Creator<VideoRecord> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.duration);
        dest.writeInt(this.end);
        dest.writeInt(this.start);
        dest.writeLong(this.watchTime);
        dest.writeString(this.innerId);
        dest.writeFloat(this.progress);
        dest.writeInt(this.sync);
    }

    /**
     * Sets sync to 1, while fresh records hold 0 from the field initializer.
     */
    public void setNotSync() {
        this.sync = 1;

    }

    /**
     * Maps watchStart, watchEnd, watchDuration and watchDate to start, end, duration and
     * watchTime, takes the video id from the argument, then keys the row; e.g. id 5 with watchDate
     * 100 gives innerId "105". record must not be null.
     */
    public static VideoRecord from(long id, VideoListInfo.DataEntity.LastWatchRecordEntity record) {
        VideoRecord result = new VideoRecord(id, record.watchStart, record.watchEnd, record.watchDuration, record.watchDate, record.progress);
        result.genId();
        return result;
    }
}
