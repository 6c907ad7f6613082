/*
 * Carries a course's subject and module between screens as a Parcelable. The parcel holds the four
 * fields in a fixed order, and CREATOR reads them back through the protected constructor.
 */
package com.draremex.yijian.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The course a video list belongs to: its subject and module, handed from the player to the
 * download selection.
 */
public class VideoInfo implements Parcelable {

    public int subjectId;
    public String subjectName;
    public int moduleId;
    public String moduleName;

    public VideoInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (id, name, module id, module name); changing
     * one side without the other mixes up the fields.
     */
    protected VideoInfo(Parcel in) {
        this.subjectId = in.readInt();
        this.subjectName = in.readString();
        this.moduleId = in.readInt();
        this.moduleName = in.readString();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeInt(this.moduleId);
        dest.writeString(this.moduleName);
    }
}
