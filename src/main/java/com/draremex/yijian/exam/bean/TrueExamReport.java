/*
 * Response for a past-paper report. Its DataEntity holds scores, status, duration, the defeat rate
 * as text, a list of records and an outline node, and can pass between Android components as a
 * Parcelable. The parcel layout is six ints, the defeatRate string, one byte for needCorrected,
 * then two ints.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class TrueExamReport extends BaseInfo {
    public DataEntity data;

    /**
     * Declaring this constructor removes the implicit no-argument one, so building an instance in
     * code needs an entity, which may be null.
     */
    public TrueExamReport(DataEntity dataEntity) {
        data = dataEntity;
    }

    public static class DataEntity implements Parcelable {
        public int avgScore;
        public int paperScore;
        public int subjectiveScore;
        public int recordId;
        public int score;
        public int status;
        /**
         * Held as text here, while ReportVo's defeatRate is a float.
         */
        public String defeatRate;
        public boolean needCorrected;
        public int doneDuration;
        public ArrayList<ExamRecordVo> examRecordVos;
        public int objectiveScore;
        public OutLineTreeNode outlineTreeVo;

        /**
         * Reads match writeToParcel one for one. The string sits between the ints, so reading it
         * out of place would misread every later field.
         */
        protected DataEntity(Parcel in) {
            avgScore = in.readInt();
            paperScore = in.readInt();
            subjectiveScore = in.readInt();
            recordId = in.readInt();
            score = in.readInt();
            status = in.readInt();
            defeatRate = in.readString();
            // The boolean is sent as one byte: writeToParcel stores 1 for true and 0 for false,
            // and any nonzero byte reads back as true.
            needCorrected = in.readByte() != 0;
            doneDuration = in.readInt();
            objectiveScore = in.readInt();
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel in) {
                return new DataEntity(in);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(avgScore);
            dest.writeInt(paperScore);
            dest.writeInt(subjectiveScore);
            dest.writeInt(recordId);
            dest.writeInt(score);
            dest.writeInt(status);
            dest.writeString(defeatRate);
            dest.writeByte((byte) (needCorrected ? 1 : 0));
            dest.writeInt(doneDuration);
            dest.writeInt(objectiveScore);
        }
    }

}
