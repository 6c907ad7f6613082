/*
 * Holds a response whose data list carries DataEntity records that move between Android components
 * as Parcelables, each with a nested list of PlayBackListEntity token and webcastId pairs.
 * DataEntity.writeToParcel writes its fields in a fixed sequence, and the protected Parcel
 * constructor reads them back in exactly that sequence. CREATOR hands each incoming Parcel to that
 * constructor. PlayBackListEntity follows the same write and read pattern, and defines equals and
 * hashCode over its two string fields so that entries can be compared or used as keys.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Parceling the outer response keeps only the BaseInfo fields.
 */
@SuppressWarnings("all")
public class LiveEntity extends BaseInfo {

    /**
     * Nothing in this class fills the list, so it stays null until a caller or a deserializer
     * assigns it.
     */
    public List<DataEntity> data;

    /**
     * Parcelable and Serializable; PlayBackListEntity implements both as well, so playBackList can
     * travel either way.
     */
    public static class DataEntity implements Parcelable, Serializable {

        public String liveName;
        public String typeName;
        public int status;
        public String speaker;
        public long endTime;
        public int type;
        public long startTime;
        public long sTime;
        public long eTime;
        public String content;
        public String subjectName;
        public String token;
        public int subjectId;
        public int hasPlayBack;
        public String webcastId;
        public String readUrl;
        public String lectureUrl;
        public List<PlayBackListEntity> playBackList;
        public int customStatus;

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, which is the only case the
            // Parcelable contract marks with a flag.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.liveName);
            dest.writeString(this.typeName);
            dest.writeInt(this.status);
            dest.writeString(this.speaker);
            dest.writeLong(this.endTime);
            dest.writeInt(this.type);
            // sTime and eTime are written before startTime, not in declaration order; the Parcel
            // constructor reads them in this same order.
            dest.writeLong(this.sTime);
            dest.writeLong(this.eTime);
            dest.writeLong(this.startTime);
            dest.writeString(this.content);
            dest.writeString(this.subjectName);
            dest.writeString(this.token);
            dest.writeInt(this.subjectId);
            dest.writeInt(this.hasPlayBack);
            dest.writeString(this.webcastId);
            dest.writeString(this.readUrl);
            dest.writeString(this.lectureUrl);
            // A null list is written as a marker that createTypedArrayList reads back as null.
            dest.writeTypedList(playBackList);
            // customStatus comes after the list, so it must also be read after it.
            dest.writeInt(this.customStatus);
        }

        /**
         * Fields start at null for strings and lists and 0 for numbers until they are assigned.
         */
        public DataEntity() {
        }

        /**
         * Mirrors writeToParcel field for field; any change to either order breaks unparceling.
         */
        protected DataEntity(Parcel in) {
            this.liveName = in.readString();
            this.typeName = in.readString();
            this.status = in.readInt();
            this.speaker = in.readString();
            this.endTime = in.readLong();
            this.type = in.readInt();
            this.sTime = in.readLong();
            this.eTime = in.readLong();
            this.startTime = in.readLong();
            this.content = in.readString();
            this.subjectName = in.readString();
            this.token = in.readString();
            this.subjectId = in.readInt();
            this.hasPlayBack = in.readInt();
            this.webcastId = in.readString();
            this.readUrl = in.readString();
            this.lectureUrl = in.readString();
            // Each element is rebuilt through PlayBackListEntity.CREATOR, which gives a new
            // ArrayList, or null when null was written.
            this.playBackList = in.createTypedArrayList(PlayBackListEntity.CREATOR);
            this.customStatus = in.readInt();
        }

        /**
         * Parcel readers such as Intent extras and Bundle find this field by name to rebuild
         * DataEntity instances.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable
                .Creator<DataEntity>() {
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            // The array comes back filled with nulls; the framework fills the slots itself.
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public static class PlayBackListEntity implements Parcelable, Serializable {

            public String token;
            public String webcastId;

            /**
             * Two entries are equal when both token and webcastId match.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                PlayBackListEntity that = (PlayBackListEntity) o;

                // This object's token and webcastId must be non-null, because equals is called on
                // them directly; a null field on the other entry only makes the result false.
                if (!token.equals(that.token)) return false;
                return webcastId.equals(that.webcastId);

            }

            /**
             * An example with a token hash of 2 and a webcastId hash of 5 gives 31 * 2 + 5 = 67,
             * so entries that are equal always share a hash.
             */
            @Override
            public int hashCode() {
                // Combines the same two fields as equals: 31 times the token hash plus the
                // webcastId hash.
                int result = token.hashCode();
                result = 31 * result + webcastId.hashCode();
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Token is written before webcastId, and the Parcel constructor depends on that
                // order.
                dest.writeString(this.token);
                dest.writeString(this.webcastId);
            }

            public PlayBackListEntity() {
            }

            /**
             * Reads the two strings in the order writeToParcel wrote them; a null string written
             * there comes back as null.
             */
            protected PlayBackListEntity(Parcel in) {
                this.token = in.readString();
                this.webcastId = in.readString();
            }

            public static final Parcelable.Creator<PlayBackListEntity> CREATOR = new
                    Parcelable.Creator<PlayBackListEntity>() {
                        // Used by createTypedArrayList in DataEntity's Parcel constructor for each
                        // list element.
                        public PlayBackListEntity createFromParcel(Parcel source) {
                            return new PlayBackListEntity(source);
                        }

                        public PlayBackListEntity[] newArray(int size) {
                            return new PlayBackListEntity[size];
                        }
                    };
        }
    }
}
