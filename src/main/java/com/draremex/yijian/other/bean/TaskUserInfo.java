/*
 * Holds a user's avatar, mobile, description and time, with Android Parcel support. writeToParcel
 * writes the base fields and then these four, the protected constructor reads the same sequence
 * after super(in), and CREATOR calls that constructor.
 */
package com.draremex.yijian.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskUserInfo extends BaseInfo {

    public String avatar;
    public String mobile;
    public String description;
    public long time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.avatar);
        dest.writeString(this.mobile);
        dest.writeString(this.description);
        dest.writeLong(this.time);
    }

    public TaskUserInfo() {
    }

    /**
     * super(in) must come first so the base fields are consumed before avatar is read.
     */
    protected TaskUserInfo(Parcel in) {
        super(in);
        this.avatar = in.readString();
        this.mobile = in.readString();
        this.description = in.readString();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<TaskUserInfo> CREATOR = new Parcelable.Creator<TaskUserInfo>() {
        @Override
        public TaskUserInfo createFromParcel(Parcel source) {
            return new TaskUserInfo(source);
        }

        @Override
        public TaskUserInfo[] newArray(int size) {
            return new TaskUserInfo[size];
        }
    };
}
