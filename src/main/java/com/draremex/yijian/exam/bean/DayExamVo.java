/*
 * Carries one practice entry (subject, date, answer and the wrapped question) across Android
 * parcels. writeToParcel and the Parcel constructor must list the fields in the same order.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DayExamVo implements Parcelable
{
    public int subjectId;
    public int categoryId;
    public boolean correct;
    public String date;
    public String subjectName;
    public String subjectShortName;
    public String answer;
    public boolean finished;
    public ExamWrapForLib examVo;
    public ExamStatisticsInfo examQuestionStatisticVo;

    /**
     * Reads in exactly writeToParcel's order, where date comes before finished and the subject
     * names follow it, unlike the declaration order. examQuestionStatisticVo is not read, so it
     * stays null here.
     */
    protected DayExamVo(Parcel in)
    {
        subjectId = in.readInt();
        categoryId = in.readInt();
        correct = in.readByte() != 0;
        date = in.readString();
        finished = in.readByte() != 0;
        subjectName = in.readString();
        subjectShortName = in.readString();
        answer = in.readString();
        // The nested parcelable needs ExamWrapForLib's class loader to be rebuilt.
        examVo = in.readParcelable(ExamWrapForLib.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(subjectId);
        dest.writeInt(categoryId);
        // Booleans travel as one byte, 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeString(date);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeString(subjectName);
        dest.writeString(subjectShortName);
        dest.writeString(answer);
        dest.writeParcelable(examVo, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<DayExamVo> CREATOR = new Creator<DayExamVo>()
    {
        @Override
        public DayExamVo createFromParcel(Parcel in)
        {
            return new DayExamVo(in);
        }

        @Override
        public DayExamVo[] newArray(int size)
        {
            return new DayExamVo[size];
        }
    };
}
