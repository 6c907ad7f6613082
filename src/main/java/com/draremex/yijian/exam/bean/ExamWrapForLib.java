/*
 * Wraps either a question or a material block, together with the isMaterial flag, and parcels it.
 * In both directions the base fields go first through super, then the flag as one byte, then both
 * objects through Java serialization. ExamLib and Material must therefore stay Serializable.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

public class ExamWrapForLib extends BaseInfo
{
    public boolean isMaterial;                    // 记录是否为 材料题目
    public ExamLib examQuestionVo;
    public Material examMaterialVo;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeByte(isMaterial ? (byte) 1 : (byte) 0);
        dest.writeSerializable(examQuestionVo);
        dest.writeSerializable(examMaterialVo);
    }

    /**
     * Empty constructor for building instances directly rather than from a parcel.
     */
    public ExamWrapForLib()
    {
    }

    /**
     * Reads in writeToParcel's order; an object that was null when written comes back null.
     */
    protected ExamWrapForLib(Parcel in)
    {
        super(in);
        isMaterial = in.readByte() != 0;
        examQuestionVo = (ExamLib) in.readSerializable();
        examMaterialVo = (Material) in.readSerializable();
    }

    /**
     * Declared on this class so that rebuilding from a parcel yields this subclass, not the base
     * type.
     */
    public static final Parcelable.Creator<ExamWrapForLib> CREATOR = new Parcelable.Creator<ExamWrapForLib>()
                                                {
                                                    @Override
                                                    public ExamWrapForLib createFromParcel(Parcel source)
                                                    {
                                                        return new ExamWrapForLib(source);
                                                    }

                                                    @Override
                                                    public ExamWrapForLib[] newArray(int size)
                                                    {
                                                        return new ExamWrapForLib[size];
                                                    }
                                                };
}
