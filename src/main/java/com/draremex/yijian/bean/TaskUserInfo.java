/*
 * Parcelable entry for one participant of a task, extending BaseInfo with avatar, mobile,
 * description and a long time; TaskDetailResponse.DataEntity reads its customerTaskDetails list
 * through this class's CREATOR. The parent writes and reads its share before the four own fields,
 * in the same order on both sides.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskUserInfo extends BaseInfo {
    public String avatar;
    public String mobile;
    public String description;
    public long time;

    public TaskUserInfo() {
    }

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
