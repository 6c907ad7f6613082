/*
 * Common base for the response classes. It holds an int, a string and a boolean flag and makes
 * them Parcelable by writing and reading them in one fixed order.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
public class BaseInfo implements Parcelable {

    public int s;
    public String m;
    public boolean query;

    public BaseInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.s);
        dest.writeString(this.m);
        // The boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(query ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel writes: int, string, byte. GetAppraiseResponse
     * calls this first and then reads its own list.
     */
    protected BaseInfo(Parcel in) {
        this.s = in.readInt();
        this.m = in.readString();
        this.query = in.readByte() != 0;
    }

    /**
     * Always rebuilds a plain BaseInfo, so a subclass that parcels extra fields needs its own
     * CREATOR, as GetAppraiseResponse has.
     */
    public static final Parcelable.Creator<BaseInfo> CREATOR = new Parcelable.Creator<BaseInfo>() {
        public BaseInfo createFromParcel(Parcel source) {
            return new BaseInfo(source);
        }

        public BaseInfo[] newArray(int size) {
            return new BaseInfo[size];
        }
    };
}
