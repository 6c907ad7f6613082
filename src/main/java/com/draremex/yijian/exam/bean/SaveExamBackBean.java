/*
 * Wraps a practice report entity so it can be passed on as one Parcelable. It adds no fields of
 * its own. Its parcel holds only the nested entity, written with its class name, and a null entity
 * reads back as null.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaveExamBackBean implements Parcelable {
    public SaveExamBackBean(ReportVo.DataEntity entity) {
        dataEntity = entity;
    }

    public ReportVo.DataEntity dataEntity;

    protected SaveExamBackBean(Parcel in) {
        // The entity's own class loader is needed to find its CREATOR while unmarshalling.
        dataEntity = in.readParcelable(ReportVo.DataEntity.class.getClassLoader());
    }

    public static final Creator<SaveExamBackBean> CREATOR = new Creator<SaveExamBackBean>() {
        @Override
        public SaveExamBackBean createFromParcel(Parcel in) {
            return new SaveExamBackBean(in);
        }

        @Override
        public SaveExamBackBean[] newArray(int size) {
            return new SaveExamBackBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(dataEntity, flags);
    }
}
