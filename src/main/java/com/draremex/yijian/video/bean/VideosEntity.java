/*
 * Describes one video item with its watch state, URL and exam points. It can be passed between
 * Android components as a Parcelable or serialized as a Serializable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order and with the same types, since a Parcel
 * carries no field names.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class VideosEntity implements Parcelable, Serializable {
    public int id;
    public String videoName;
    public String watchStatus;
    public int end;
    public int duration;
    public boolean selected;
    public String videoUrl;
    public int watchedTimes;
    public int position;
    public boolean editModel;
    public boolean finished;
    public int videoId;

    public List<ExamPointsEntity> examPoints;

    /**
     * Lets instances be built empty and filled field by field, besides the Parcel constructor.
     */
    public VideosEntity() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in VideosEntity(Parcel); a new field has to be added
        // at the same place in both.
        dest.writeInt(this.position);
        // Booleans go as one byte each, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(editModel ? (byte) 1 : (byte) 0);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoId);
        dest.writeInt(this.id);
        dest.writeString(this.videoName);
        dest.writeString(this.watchStatus);
        dest.writeInt(this.end);
        dest.writeInt(this.duration);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.watchedTimes);
        dest.writeByte((byte) (finished ? 1 : 0));
        // Written last; each ExamPointsEntity writes itself through its own writeToParcel.
        dest.writeTypedList(examPoints);
    }

    protected VideosEntity(Parcel in) {
        this.position = in.readInt();
        this.editModel = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.videoId = in.readInt();
        this.id = in.readInt();
        this.videoName = in.readString();
        this.watchStatus = in.readString();
        this.end = in.readInt();
        this.duration = in.readInt();
        this.videoUrl = in.readString();
        this.watchedTimes = in.readInt();
        this.finished = in.readByte() != 0;
        // Rebuilds the points list with ExamPointsEntity.CREATOR, the counterpart of
        // writeTypedList above.
        this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Parcelable.Creator<VideosEntity> CREATOR = new Parcelable.Creator<VideosEntity>() {
        @Override
        public VideosEntity createFromParcel(Parcel source) {
            return new VideosEntity(source);
        }

        @Override
        public VideosEntity[] newArray(int size) {
            return new VideosEntity[size];
        }
    };

    public static class ExamPointsEntity implements Parcelable, Serializable {

        public String pointName;
        public int pointPosition;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes pointName, then pointPosition, the same order the Parcel constructor reads them.
         */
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
