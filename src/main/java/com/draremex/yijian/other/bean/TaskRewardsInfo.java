/*
 * Holds one reward entry and copies it into and out of Android Parcels. writeToParcel lets
 * BaseInfo write its fields first and then appends seven of its own. The protected constructor
 * calls super(in) and reads them back in the same order, and CREATOR exposes that constructor to
 * the framework.
 */
package com.draremex.yijian.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskRewardsInfo extends BaseInfo {

    public long id;
    public long apiTaskId;
    public int rewardType;
    public String description;
    public String content;
    /**
     * An int here, whereas CustomerTaskBean stores its completedPercentage as a float.
     */
    public int completedPercentage;
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.apiTaskId);
        dest.writeInt(this.rewardType);
        dest.writeString(this.description);
        dest.writeString(this.content);
        dest.writeInt(this.completedPercentage);
        dest.writeInt(this.status);
    }

    public TaskRewardsInfo() {
    }

    /**
     * Read types must match the writes: two longs, an int, two strings, then two ints.
     */
    protected TaskRewardsInfo(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.apiTaskId = in.readLong();
        this.rewardType = in.readInt();
        this.description = in.readString();
        this.content = in.readString();
        this.completedPercentage = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<TaskRewardsInfo> CREATOR = new Parcelable.Creator<TaskRewardsInfo>() {
        @Override
        public TaskRewardsInfo createFromParcel(Parcel source) {
            return new TaskRewardsInfo(source);
        }

        @Override
        public TaskRewardsInfo[] newArray(int size) {
            return new TaskRewardsInfo[size];
        }
    };
}
