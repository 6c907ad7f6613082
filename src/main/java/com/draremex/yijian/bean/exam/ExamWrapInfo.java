/*
 * Uses the same parcel layout as ExamWrapForLib, but the question is an Exam and the material is
 * the Material class from the exam.bean package, not the one in this package.
 */
package com.draremex.yijian.bean.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.bean.BaseInfo;

public class ExamWrapInfo extends BaseInfo implements Parcelable {

    /**
     * Pinned serialization id; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 942525461802702012L;

    public String isMaterial;
    public Exam examQuestionVo;
    public com.draremex.yijian.exam.bean.Material examMaterialVo;

    public ExamWrapInfo() {
        super();
    }

    /**
     * Reads fields in the order writeToParcel writes them; the casts throw ClassCastException if
     * the stored objects have other types.
     */
    protected ExamWrapInfo(Parcel in) {
        super(in);
        this.isMaterial = in.readString();
        this.examQuestionVo = (Exam) in.readSerializable();
        this.examMaterialVo = (com.draremex.yijian.exam.bean.Material) in.readSerializable();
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
     * Android calls this creator to rebuild the wrapper.
     */
    public static final Creator<ExamWrapInfo> CREATOR = new Creator<ExamWrapInfo>() {
        @Override
        public ExamWrapInfo createFromParcel(Parcel source) {
            return new ExamWrapInfo(source);
        }

        @Override
        public ExamWrapInfo[] newArray(int size) {
            return new ExamWrapInfo[size];
        }
    };
}
