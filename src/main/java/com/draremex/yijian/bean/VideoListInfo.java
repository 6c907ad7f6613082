/*
 * Response listing videos, each DataEntity holding a video's metadata, playback and activity
 * state, selection flags and download state. DataEntity can be flattened into a Parcel:
 * writeToParcel emits every field in a fixed order, the protected constructor reads them back in
 * exactly that order, and CREATOR ties the two together. Booleans travel as single bytes and the
 * download status enum as its ordinal, with -1 standing for null. The nested LastWatchRecordEntity
 * is written inside the same Parcel and is also the input that VideoRecord.from turns into a
 * database row.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

import java.util.ArrayList;

public class VideoListInfo extends BaseInfo {

    private static final long serialVersionUID = 18062073387375341L;

    public ArrayList<DataEntity> data;

    /**
     * One video; its Parcel methods cover only the fields declared here, and none of BaseInfo's
     * fields are written or read.
     */
    public static class DataEntity extends BaseInfo implements Parcelable {
        public int videoId;

        public String videoName;

        public int moduleId;

        public String keynoteTeacher;

        public int duration;                 // 时长（秒）

        public String videoUrl;

        public float progress;

        public int isLastWatchRecord;            // 0或1

        public int activityCount;

        public long activityEndTime;

        public int activityStatus;

        public float avgAppraiseScore;

        public boolean canPlay;

        /**
         * Last watch record, written and read as a nested Parcelable; may be null.
         */
        public LastWatchRecordEntity lastWarchRecord;

        public boolean playing;

        public boolean selected;

        public long size;

        public long countDownTime;

        public long createDate;

        public String uploadDate;

        // 下载信息
        public boolean downloadInfoEnable; // 是否能获取到下载的信息
        public DownloadStatus downloadStatus;
        public long downloadProgress;
        /**
         * Starts at -1 rather than 0; the Parcel constructor overwrites it with whatever value was
         * written, so -1 survives a round trip.
         */
        public long downloadSize = -1;

        public DataEntity() {
        }

        /**
         * True only when isLastWatchRecord is exactly 1, while 0 or any other value gives false;
         * it reads the int flag, not the nested record object.
         */
        public boolean getLastWarchRecord() {
            return isLastWatchRecord == 1;
        }

        /**
         * Reads fields in writeToParcel's order, which differs from declaration order:
         * countDownTime comes after uploadDate here, not before createDate.
         */
        protected DataEntity(Parcel in) {
            this.videoId = in.readInt();
            this.videoName = in.readString();
            this.moduleId = in.readInt();
            this.keynoteTeacher = in.readString();
            this.duration = in.readInt();
            this.videoUrl = in.readString();
            this.progress = in.readFloat();
            this.isLastWatchRecord = in.readInt();
            this.activityCount = in.readInt();
            this.activityEndTime = in.readLong();
            this.activityStatus = in.readInt();
            this.avgAppraiseScore = in.readFloat();
            // Any nonzero byte counts as true; writeToParcel writes only 1 or 0.
            this.canPlay = in.readByte() != 0;
            // Uses LastWatchRecordEntity's class loader so its nested CREATOR can be found.
            this.lastWarchRecord = in.readParcelable(LastWatchRecordEntity.class.getClassLoader());
            this.playing = in.readByte() != 0;
            this.selected = in.readByte() != 0;
            this.size = in.readLong();
            this.createDate = in.readLong();
            this.uploadDate = in.readString();
            this.countDownTime = in.readLong();
            this.downloadInfoEnable = in.readByte() != 0;
            int tmpDownloadStatus = in.readInt();
            // -1 marks a null status; any other value indexes DownloadStatus.values(), e.g. 2
            // gives the constant at ordinal 2, so the reader's enum order must match the writer's,
            // and an out-of-range value throws ArrayIndexOutOfBoundsException.
            this.downloadStatus = tmpDownloadStatus == -1 ? null : DownloadStatus.values()[tmpDownloadStatus];
            this.downloadProgress = in.readLong();
            this.downloadSize = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.videoId);
            dest.writeString(this.videoName);
            dest.writeInt(this.moduleId);
            dest.writeString(this.keynoteTeacher);
            dest.writeInt(this.duration);
            dest.writeString(this.videoUrl);
            dest.writeFloat(this.progress);
            dest.writeInt(this.isLastWatchRecord);
            dest.writeInt(this.activityCount);
            dest.writeLong(this.activityEndTime);
            dest.writeInt(this.activityStatus);
            dest.writeFloat(this.avgAppraiseScore);
            // Booleans are packed as one byte each, 1 for true and 0 for false.
            dest.writeByte(this.canPlay ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.lastWarchRecord, flags);
            dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeLong(this.size);
            dest.writeLong(this.createDate);
            dest.writeString(this.uploadDate);
            dest.writeLong(this.countDownTime);
            dest.writeByte(this.downloadInfoEnable ? (byte) 1 : (byte) 0);
            // Null is encoded as -1 because ordinals start at 0; the constructor maps -1 back to
            // null.
            dest.writeInt(this.downloadStatus == null ? -1 : this.downloadStatus.ordinal());
            dest.writeLong(this.downloadProgress);
            dest.writeLong(this.downloadSize);
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * Record of the last viewing of a video, giving start and end positions, watched duration,
         * date and progress; the six values go into the Parcel in declaration order.
         */
        public static class LastWatchRecordEntity implements Parcelable {

            public long id;

            public int watchStart;

            public int watchEnd;

            public int watchDuration;

            public long watchDate;

            public float progress;

            public LastWatchRecordEntity() {
            }

            protected LastWatchRecordEntity(Parcel in) {
                this.id = in.readLong();
                this.watchStart = in.readInt();
                this.watchEnd = in.readInt();
                this.watchDuration = in.readInt();
                this.watchDate = in.readLong();
                this.progress = in.readFloat();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(this.id);
                dest.writeInt(this.watchStart);
                dest.writeInt(this.watchEnd);
                dest.writeInt(this.watchDuration);
                dest.writeLong(this.watchDate);
                dest.writeFloat(this.progress);
            }

            public static final Creator<LastWatchRecordEntity> CREATOR = new Creator<LastWatchRecordEntity>() {
                @Override
                public LastWatchRecordEntity createFromParcel(Parcel source) {
                    return new LastWatchRecordEntity(source);
                }

                @Override
                public LastWatchRecordEntity[] newArray(int size) {
                    return new LastWatchRecordEntity[size];
                }
            };
        }
    }
}
