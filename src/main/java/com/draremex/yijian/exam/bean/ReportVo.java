/*
 * Response for a practice report. Its DataEntity carries counts, rates, duration, streak days and
 * an outline tree node, and can pass between Android components as a Parcelable. The parcel holds
 * nine scalar fields, in declaration order from doneExamCorrectCount to continueDays, followed by
 * the outline node. The node is written with its class name and read with that class's loader.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class ReportVo extends BaseInfo {
    public DataEntity data;

    public static class DataEntity implements Parcelable {
        public ArrayList<ExamRecordVo> examRecordVos;
        public int doneExamCorrectCount;
        public float correctRate;
        public int recordId;
        public int doneExamCount;
        public float defeatRate;
        public int challengeStatus;
        public int doneExamDuration;
        public float avgCorrectRate;
        public int continueDays;
        public OutLineTreeNode outlineTreeVo;

        /**
         * Reads must follow exactly the order writeToParcel writes, because moving one read shifts
         * every later value. For example, swapping the first two reads would turn correctRate's
         * float bits into doneExamCorrectCount.
         */
        protected DataEntity(Parcel in) {
            doneExamCorrectCount = in.readInt();
            correctRate = in.readFloat();
            recordId = in.readInt();
            doneExamCount = in.readInt();
            defeatRate = in.readFloat();
            challengeStatus = in.readInt();
            doneExamDuration = in.readInt();
            avgCorrectRate = in.readFloat();
            continueDays = in.readInt();
            // A null node written by writeParcelable reads back as null here.
            outlineTreeVo = in.readParcelable(OutLineTreeNode.class.getClassLoader());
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
            dest.writeInt(doneExamCorrectCount);
            dest.writeFloat(correctRate);
            dest.writeInt(recordId);
            dest.writeInt(doneExamCount);
            dest.writeFloat(defeatRate);
            dest.writeInt(challengeStatus);
            dest.writeInt(doneExamDuration);
            dest.writeFloat(avgCorrectRate);
            dest.writeInt(continueDays);
            // The node writes its children recursively, so a deeper outline tree makes a larger
            // parcel.
            dest.writeParcelable(outlineTreeVo, flags);
        }
    }
}
