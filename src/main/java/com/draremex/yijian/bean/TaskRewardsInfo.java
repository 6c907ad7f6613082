/*
 * Parcelable reward entry for a task, extending BaseInfo; TaskDetailResponse.DataEntity reads its
 * taskRewards list through this class's CREATOR. writeToParcel first lets BaseInfo write its part
 * and then appends the seven own fields, and the Parcel constructor mirrors that by calling
 * super(in) before reading them in the same order.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskRewardsInfo extends BaseInfo {
    public long id;
    public long apiTaskId;
    public int rewardType;
    public String description;
    public String content;
    /**
     * An int here, unlike the float of the same name in CustomerTaskBean, so it carries whole
     * numbers only.
     */
    public int completedPercentage;
    public int status;

    public TaskRewardsInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Super first; the constructor's super(in) expects BaseInfo's data at the front of the
        // Parcel.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.apiTaskId);
        dest.writeInt(this.rewardType);
        dest.writeString(this.description);
        dest.writeString(this.content);
        dest.writeInt(this.completedPercentage);
        dest.writeInt(this.status);
    }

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
