/*
 * Response carrying a list of typed score entries. It extends BaseInfo's parceling: the base
 * fields go first, then the list.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("all")
public class GetAppraiseResponse extends BaseInfo {

    /**
     * Entries are Serializable but not Parcelable, so Parcel.writeList stores each one through
     * Java serialization.
     */
    public static class DataModuleVideoBean implements Serializable {
        public int type;

        public float score;
        public float iScore;
        public String typeName;
    }

    public ArrayList<DataModuleVideoBean> data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first because the reading constructor calls super(in)
        // before it reads the list.
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    public GetAppraiseResponse() {
    }

    protected GetAppraiseResponse(Parcel in) {
        super(in);
        // readList fills an existing list, so a fresh one is made first. A null data on write
        // comes back here as an empty list.
        this.data = new ArrayList<DataModuleVideoBean>();
        in.readList(this.data, DataModuleVideoBean.class.getClassLoader());
    }

    public static final Creator<GetAppraiseResponse> CREATOR = new Creator<GetAppraiseResponse>() {
        public GetAppraiseResponse createFromParcel(Parcel source) {
            return new GetAppraiseResponse(source);
        }

        public GetAppraiseResponse[] newArray(int size) {
            return new GetAppraiseResponse[size];
        }
    };
}
