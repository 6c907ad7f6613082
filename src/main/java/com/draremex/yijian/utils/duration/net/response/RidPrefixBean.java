/*
 * Parcelable response bean that adds a data string to the fields of BaseInfo; CREATOR rebuilds it
 * through the private Parcel constructor.
 */
package com.draremex.yijian.utils.duration.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * Writes super's fields, data, then s, m, currServerDate and query; the constructor must read
 * them back in that same order.
 */
public class RidPrefixBean extends BaseInfo{
    public String data;
    
    /**
     * Only CREATOR calls this; super(in) must consume exactly what super.writeToParcel wrote
     * before data is read, and s, m, currServerDate and query are inherited fields filled after
     * that.
     */
    private RidPrefixBean(Parcel in){
        super(in);
        data = in.readString();
        s = in.readInt();
        m = in.readString();
        currServerDate = in.readLong();
        // query travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        query = in.readByte() != 0;
    }
    
    public static Parcelable.Creator<RidPrefixBean> CREATOR = new Parcelable.Creator<RidPrefixBean>(){
        
        @Override
        public RidPrefixBean[] newArray(int size){
            return new RidPrefixBean[size];
        }
        
        @Override
        public RidPrefixBean createFromParcel(Parcel source){
            return new RidPrefixBean(source);
        }
    };
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags){
        super.writeToParcel(dest, flags);
        dest.writeString(data);
        dest.writeInt(s);
        dest.writeString(m);
        dest.writeLong(currServerDate);
        dest.writeByte((byte) (query ? 1 : 0));
    }
}
