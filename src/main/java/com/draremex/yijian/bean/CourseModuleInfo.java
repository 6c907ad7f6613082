/*
 * Response carrying a list of course video entries, each both Parcelable and Serializable so it
 * can travel either way. Each DataEntity writes its fields to a Parcel in a fixed order, and its
 * Parcel constructor reads them back in that same order. The last item read is the nested
 * exam-point list, rebuilt through ExamPointsEntity.CREATOR. Besides the video fields, each entry
 * keeps editModel, selected and position, which are parceled like the rest.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class CourseModuleInfo extends BaseInfo {

    public List<DataEntity> data;

    /**
     * Both interfaces are implemented, so one entry can be parceled or Java-serialized; the Parcel
     * path depends on the field order below.
     */
    public static class DataEntity implements Parcelable, Serializable {
        /**
         * These three sit ahead of the video fields in the Parcel, so writeToParcel and the
         * reading constructor must keep them in step.
         */
        public boolean editModel;
        public boolean selected;
        public int position;

        public int videoId;
        public int id;
        public String videoName;
        public String watchStatus;
        public int end;
        public int duration;
        public String videoUrl;
        public int watchedTimes;

        public List<ExamPointsEntity> examPoints;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(editModel ? (byte) 1 : (byte) 0);
            // Uses the same 1/0 encoding as editModel, written with the condition inverted; the
            // reader maps any non-zero byte to true.
            dest.writeByte(!selected ? (byte) 0 : (byte) 1);
            dest.writeInt(this.position);
            dest.writeInt(this.videoId);
            dest.writeInt(this.id);
            dest.writeString(this.videoName);
            dest.writeString(this.watchStatus);
            dest.writeInt(this.end);
            dest.writeInt(this.duration);
            dest.writeString(this.videoUrl);
            dest.writeInt(this.watchedTimes);
            // A null list is written as length -1, which createTypedArrayList turns back into
            // null, so examPoints returns as null rather than empty.
            dest.writeTypedList(examPoints);
        }

        public DataEntity() {
        }

        /**
         * Reads in writeToParcel's order: two flag bytes, three ints, two strings, two ints, a
         * string, an int, then the typed list. Swapping any pair shifts every later field.
         */
        protected DataEntity(Parcel in) {
            this.editModel = in.readByte() != 0;
            this.selected = in.readByte() != 0;
            this.position = in.readInt();
            this.videoId = in.readInt();
            this.id = in.readInt();
            this.videoName = in.readString();
            this.watchStatus = in.readString();
            this.end = in.readInt();
            this.duration = in.readInt();
            this.videoUrl = in.readString();
            this.watchedTimes = in.readInt();
            this.examPoints = in.createTypedArrayList(ExamPointsEntity.CREATOR);
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new
                Parcelable.Creator<DataEntity>() {
                    public DataEntity createFromParcel(Parcel source) {
                        return new DataEntity(source);
                    }

                    public DataEntity[] newArray(int size) {
                        return new DataEntity[size];
                    }
                };

        /**
         * Must stay Serializable too, or Java serialization of a DataEntity with a non-empty
         * examPoints list fails at runtime.
         */
        public static class ExamPointsEntity implements Parcelable, Serializable {

            public String pointName;
            public int pointPosition;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pointName);
                dest.writeInt(this.pointPosition);
            }

            public ExamPointsEntity() {
            }

            /**
             * Reads the name before the position, matching writeToParcel above.
             */
            protected ExamPointsEntity(Parcel in) {
                this.pointName = in.readString();
                this.pointPosition = in.readInt();
            }

            public static final Parcelable.Creator<ExamPointsEntity> CREATOR = new
                    Parcelable.Creator<ExamPointsEntity>() {
                        public ExamPointsEntity createFromParcel(Parcel source) {
                            return new ExamPointsEntity(source);
                        }

                        public ExamPointsEntity[] newArray(int size) {
                            return new ExamPointsEntity[size];
                        }
                    };
        }
    }
}
