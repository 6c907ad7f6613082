/*
 * Shared envelope for server responses: status code s, message m, server time and a query flag,
 * which subclasses extend with a data field. writeToParcel and the Parcel constructor must handle
 * fields in the same order, since a Parcel holds no field names.
 */
package com.draremex.yijian.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * m : success
 * s : 0
 * currServerDate : 1461161332000
 * query : false
 */

public class BaseInfo implements Parcelable {
    public int s;
    public String m;
    public long currServerDate;
    public boolean query;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.s);
        dest.writeString(this.m);
        dest.writeLong(this.currServerDate);
        // A boolean travels as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.query ? (byte) 1 : (byte) 0);
    }

    public BaseInfo() {
    }

    protected BaseInfo(Parcel in) {
        this.s = in.readInt();
        this.m = in.readString();
        this.currServerDate = in.readLong();
        this.query = in.readByte() != 0;
    }

}
