/*
 * Response holding a list of course videos, each with playback state, flags for a rating edit mode
 * and selection, and exam points placed within the video. DataEntity and its nested
 * ExamPointsEntity implement both Parcelable and Serializable, so they can travel either way in
 * Intents or Bundles. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them. Adding a field means adding it at the same spot in both methods, or every later
 * field is read from the wrong bytes.
 */
package com.draremex.yijian.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * s : 0
 * m : success
 * currServerDate : 1470979037502
 * data : []
 */

public class CourseModuleInfo extends BaseInfo{

    /**
     * editModel : false
     * selected : false
     * position : 0
     * videoId : 91366
     * id : 17098964
     * videoName : 【04人体】第一讲 骨骼手段§应试指导（一）
     * watchStatus : 0
     * end : 0
     * duration : 4760
     * videoUrl :
     * watchedTimes : 8
     * examPoints : [{"pointName":"《中国古代史》第一章综合训练§","pointPosition":0}]
     */

    public List<DataEntity> data;





    public static class DataEntity implements Parcelable,Serializable{
        public boolean editModel;// 是否在编辑评分模式下
        public boolean selected;// 是否已经选择
        public int position; // 播放位置
        public int videoId;
        public int id;
        public String videoName;
        public String watchStatus;
        public int end;
        public int duration;
        public String videoUrl;
        public int watchedTimes;

        /**
         * pointName : 《中国古代史》第一章综合训练§
         * pointPosition : 0
         */

        public List<ExamPointsEntity> examPoints;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans are written as single bytes, 1 for true, and read back as non-zero.
            dest.writeByte(this.editModel ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.position);
            dest.writeInt(this.videoId);
            dest.writeInt(this.id);
            dest.writeString(this.videoName);
            dest.writeString(this.watchStatus);
            dest.writeInt(this.end);
            dest.writeInt(this.duration);
            dest.writeString(this.videoUrl);
            dest.writeInt(this.watchedTimes);
            // Each exam point is written through its own writeToParcel, and a null list is written
            // as a marker so it reads back as null.
            dest.writeTypedList(this.examPoints);
        }

        /**
         * Android finds this static CREATOR by name when rebuilding a DataEntity from a Parcel, so
         * it must stay public, static and final.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        public DataEntity() {
        }

        /**
         * Called by CREATOR; the reads must match the write order in writeToParcel exactly.
         */
        protected DataEntity(Parcel in) {
            this.editModel = in.readByte() != 0;
            this.selected = in.readByte() != 0;
            this.position = in.readInt();
            this.videoId = in.readInt();
            this.id = in.readInt();
            this.videoName = in.readString();
            this.watchStatus = in.readString();
            this.end = in.readInt();
            this.duration = in.readInt();
            this.videoUrl = in.readString();
            this.watchedTimes = in.readInt();
            // Uses the nested ExamPointsEntity.CREATOR to rebuild each point written by
            // writeTypedList.
            this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
        }

        /**
         * One exam point within a video, written as its name first and then its position.
         */
        public static class ExamPointsEntity implements Parcelable,Serializable {
            public String pointName;
            public int pointPosition;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pointName);
                dest.writeInt(this.pointPosition);
            }

            public ExamPointsEntity() {
            }

            protected ExamPointsEntity(Parcel in) {
                this.pointName = in.readString();
                this.pointPosition = in.readInt();
            }

            /**
             * Used by DataEntity's Parcel constructor to rebuild each exam point in the list.
             */
            public static final Parcelable.Creator<ExamPointsEntity> CREATOR = new Parcelable.Creator<ExamPointsEntity>() {
                @Override
                public ExamPointsEntity createFromParcel(Parcel source) {
                    return new ExamPointsEntity(source);
                }

                @Override
                public ExamPointsEntity[] newArray(int size) {
                    return new ExamPointsEntity[size];
                }
            };
        }
    }
}
