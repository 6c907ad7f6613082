/*
 * Response listing rating entries, each a type with its name, a score and an iScore. Its Parcel
 * format extends the parent's: the envelope fields come first, then the list.
 */
package com.draremex.yijian.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAppraiseResponse extends BaseInfo {

    public ArrayList<DataModuleVideoBean> data;

    public static class DataModuleVideoBean implements Serializable {
        public int type;
        public String typeName;
        public float score;
        public float iScore;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The items are not Parcelable, so writeList stores each one as a Serializable value.
        dest.writeList(this.data);
    }

    public GetAppraiseResponse() {
    }

    protected GetAppraiseResponse(Parcel in) {
        super(in);
        this.data = new ArrayList<DataModuleVideoBean>();
        // A fresh list is filled here, so a list written as null reads back as an empty list.
        in.readList(this.data, DataModuleVideoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetAppraiseResponse> CREATOR = new Parcelable.Creator<GetAppraiseResponse>() {
        @Override
        public GetAppraiseResponse createFromParcel(Parcel source) {
            return new GetAppraiseResponse(source);
        }

        @Override
        public GetAppraiseResponse[] newArray(int size) {
            return new GetAppraiseResponse[size];
        }
    };
}
