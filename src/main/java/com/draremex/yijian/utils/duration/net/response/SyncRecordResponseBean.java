/*
 * Parcelable response bean pairing the fields of BaseInfo with a DataBean holding two rid lists,
 * failureRids and successRids. writeToParcel writes the base part first and then data as a nested
 * Parcelable. The outer CREATOR reads s, m, currServerDate and query itself instead of calling a
 * base constructor, then reads data.
 */
package com.draremex.yijian.utils.duration.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class SyncRecordResponseBean extends BaseInfo{
    public DataBean data;
    public static class DataBean implements Parcelable{
        public List<String> failureRids;
        public List<String> successRids;
        
        public static Creator<DataBean> CREATOR = new Creator<DataBean>(){
            
            @Override
            public DataBean[] newArray(int size){
                return new DataBean[size];
            }
            
            @Override
            public DataBean createFromParcel(Parcel source){
                DataBean data = new DataBean();
                // readStringList fills an existing list, so both lists are created first; reading
                // failureRids before successRids mirrors the order in writeToParcel.
                data.failureRids = new ArrayList<String>();
                data.successRids = new ArrayList<String>();
                source.readStringList(data.failureRids);
                source.readStringList(data.successRids);
                return data;
            }
        };
        
        @Override
        public int describeContents(){
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags){
            dest.writeStringList(failureRids);
            dest.writeStringList(successRids);
        }
    }
    
    public static Creator<SyncRecordResponseBean> CREATOR = new Creator<SyncRecordResponseBean>(){
        
        @Override
        public SyncRecordResponseBean[] newArray(int size){
            return new SyncRecordResponseBean[size];
        }
        
        @Override
        public SyncRecordResponseBean createFromParcel(Parcel source){
            // These reads assume super.writeToParcel writes exactly s, m, currServerDate and query
            // in this order; any change to the base write order breaks this reader.
            SyncRecordResponseBean bean = new SyncRecordResponseBean();
            bean.s = source.readInt();
            bean.m = source.readString();
            bean.currServerDate = source.readLong();
            bean.query = source.readByte() != 0;
            // A null data is written as null by writeParcelable and read back as null.
            bean.data = source.readParcelable(DataBean.class.getClassLoader());
            return bean;
        }
    };
    
    @Override
    public void writeToParcel(Parcel dest, int flags){
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }
}
