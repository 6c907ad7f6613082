/*
 * Wraps one library question together with its material so the pair can travel in an Android
 * Parcel; writeToParcel and the Parcel constructor move the BaseInfo part first, then the three
 * fields.
 */
package com.draremex.yijian.bean.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.bean.BaseInfo;

public class ExamWrapForLib extends BaseInfo {

    public String isMaterial;
    public ExamLib examQuestionVo;
    public Material examMaterialVo;

    public ExamWrapForLib() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes: BaseInfo, isMaterial, question, material;
     * any change must be made in both places at once.
     */
    protected ExamWrapForLib(Parcel in) {
        super(in);
        this.isMaterial = in.readString();
        this.examQuestionVo = (ExamLib) in.readSerializable();
        this.examMaterialVo = (Material) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.isMaterial);
        dest.writeSerializable(this.examQuestionVo);
        dest.writeSerializable(this.examMaterialVo);
    }

    /**
     * Android calls CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ExamWrapForLib> CREATOR = new Parcelable.Creator<ExamWrapForLib>() {
        @Override
        public ExamWrapForLib createFromParcel(Parcel source) {
            return new ExamWrapForLib(source);
        }

        @Override
        public ExamWrapForLib[] newArray(int size) {
            return new ExamWrapForLib[size];
        }
    };
}
