/*
 * Models a goods detail reply: data holds one DataBean, whose teachers and modules lists nest
 * TeachersBean and ModulesBean, and each module nests LiveListBean entries. Each nested class
 * flattens itself into an Android Parcel and rebuilds itself from one, so the tree can travel
 * wherever a Parcelable is accepted. Writing goes top-down: DataBean.writeToParcel writes its
 * scalars, then hands each list to writeTypedList, which runs each element's own writeToParcel.
 * Reading mirrors this through the CREATOR constants, whose createFromParcel calls the protected
 * Parcel constructors, so every writer and its constructor must stay in step.
 */
package com.draremex.yijian.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.bean.BaseInfo;

import java.util.ArrayList;

public class GoodsInfo extends BaseInfo implements Parcelable{
    /**
     * Holds the single goods record; it is null until something assigns it, as no constructor here
     * does.
     */
    public DataBean data;

    /**
     * Parcels in its own fixed order rather than declaration order, starting with description then
     * imgUrls and ending with teachers then modules; writeToParcel and the Parcel constructor at
     * the end of this class must keep that same sequence.
     */
    public static class DataBean implements Parcelable {
        public String description;
        public int goodsId;
        public int soldNum;
        public int isSeasonHotSale;
        public int goodsKind;
        public int studentsLimit;
        public int allClassNum;
        public String goodsName;
        public String saleTopic;
        public long saleStartDate;
        public long saleStopDate;
        public long serviceDateLimit;
        public int serviceLimitType;
        public int serviceDayLimit;
        /**
         * Parcelled with writeStringList and read back with createStringArrayList, which keeps a
         * null list as null and an empty list as empty.
         */
        public ArrayList<String> imgUrls;
        public ArrayList<TeachersBean> teachers;
        public float amount;
        public float amountReal;
        public boolean purchased;
        public ArrayList<ModulesBean> modules;
        public int hasTextBook;
        public int virtualSoldNum;

        public static class TeachersBean implements Parcelable {
            /**
             * Android finds this public static field by the name CREATOR when unparcelling a
             * TeachersBean, so its name and type must stay as they are.
             */
            public static final Creator<TeachersBean> CREATOR = new Creator<TeachersBean>() {
                @Override
                public TeachersBean createFromParcel(Parcel source) {
                    return new TeachersBean(source);
                }

                @Override
                public TeachersBean[] newArray(int size) {
                    return new TeachersBean[size];
                }
            };
            public String name;
            public String avatar;
            public String introduction;

            public TeachersBean() {
            }

            /**
             * Reads name, avatar and introduction in the exact order writeToParcel wrote them;
             * since all three are strings, swapping the order on one side would not fail but would
             * silently put values in the wrong fields.
             */
            protected TeachersBean(Parcel in) {
                this.name = in.readString();
                this.avatar = in.readString();
                this.introduction = in.readString();
            }

            @Override
            public int describeContents() {
                // 0 says the flattened form carries no file descriptors; every describeContents in
                // this file returns the same.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.avatar);
                dest.writeString(this.introduction);
            }
        }

        public static class ModulesBean implements Parcelable {
            public String suitableDate;
            public int id;
            public int classNum;
            public String subjectName;
            public String goodsCatalogName;
            public String subjectShortName;
            public int type;
            public int subjectId;
            /**
             * Sent last in ModulesBean's parcel as a typed list, with each LiveListBean writing
             * itself in turn.
             */
            public ArrayList<LiveListBean> liveList;

            public static class LiveListBean implements Parcelable {
                public String typeName;
                public String liveName;
                public String webcastId;
                public int type;
                public int liveId;
                public int subjectId;
                public String content;
                public String lectureUrl;
                public String token;
                public String speaker;
                public long startTime;
                public long endTime;
                public String readUrl;
                public int hasPlayBack;
                public String subjectName;
                public int status;
                public String teacherImg;
                /**
                 * Parcelled with writeList, so each element must be a type that Parcel.writeValue
                 * can handle, or writing throws; the list is typed only as Object.
                 */
                public ArrayList<Object> playBackList;

                public static final Creator<LiveListBean> CREATOR = new Creator<LiveListBean>() {
                    @Override
                    public LiveListBean createFromParcel(Parcel source) {
                        return new LiveListBean(source);
                    }

                    @Override
                    public LiveListBean[] newArray(int size) {
                        return new LiveListBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                public LiveListBean() {
                }

                /**
                 * Writes 18 values: strings and ints, the two longs startTime and endTime, then
                 * playBackList last; the constructor below must read the same types in the same
                 * positions, since a readInt where a string was written shifts every later field.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.typeName);
                    dest.writeString(this.liveName);
                    dest.writeString(this.webcastId);
                    dest.writeInt(this.type);
                    dest.writeInt(this.liveId);
                    dest.writeInt(this.subjectId);
                    dest.writeString(this.content);
                    dest.writeString(this.lectureUrl);
                    dest.writeString(this.token);
                    dest.writeString(this.speaker);
                    dest.writeLong(this.startTime);
                    dest.writeLong(this.endTime);
                    dest.writeString(this.readUrl);
                    dest.writeInt(this.hasPlayBack);
                    dest.writeString(this.subjectName);
                    dest.writeInt(this.status);
                    dest.writeString(this.teacherImg);
                    dest.writeList(this.playBackList);
                }

                protected LiveListBean(Parcel in) {
                    this.typeName = in.readString();
                    this.liveName = in.readString();
                    this.webcastId = in.readString();
                    this.type = in.readInt();
                    this.liveId = in.readInt();
                    this.subjectId = in.readInt();
                    this.content = in.readString();
                    this.lectureUrl = in.readString();
                    this.token = in.readString();
                    this.speaker = in.readString();
                    this.startTime = in.readLong();
                    this.endTime = in.readLong();
                    this.readUrl = in.readString();
                    this.hasPlayBack = in.readInt();
                    this.subjectName = in.readString();
                    this.status = in.readInt();
                    this.teacherImg = in.readString();
                    // A fresh list is made first because readList only adds into the list it is
                    // given; if a null list was written, nothing is added, so the field comes back
                    // empty rather than null.
                    this.playBackList = new ArrayList<Object>();
                    in.readList(this.playBackList, Object.class.getClassLoader());
                }
            }

            public static final Creator<ModulesBean> CREATOR = new Creator<ModulesBean>() {
                @Override
                public ModulesBean createFromParcel(Parcel source) {
                    return new ModulesBean(source);
                }

                @Override
                public ModulesBean[] newArray(int size) {
                    return new ModulesBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            public ModulesBean() {
            }

            /**
             * Order here is suitableDate, goodsCatalogName, subjectShortName, id, classNum, type,
             * subjectId, subjectName, liveList, not the declaration order; the constructor below
             * repeats it exactly.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.suitableDate);
                dest.writeString(this.goodsCatalogName);
                dest.writeString(this.subjectShortName);
                dest.writeInt(this.id);
                dest.writeInt(this.classNum);
                dest.writeInt(this.type);
                dest.writeInt(this.subjectId);
                dest.writeString(this.subjectName);
                // writeTypedList writes the size, or -1 for a null list, then each element through
                // its own writeToParcel, so the whole nested layout sits inside this module's
                // data.
                dest.writeTypedList(this.liveList);
            }

            protected ModulesBean(Parcel in) {
                this.suitableDate = in.readString();
                this.goodsCatalogName = in.readString();
                this.subjectShortName = in.readString();
                this.id = in.readInt();
                this.classNum = in.readInt();
                this.type = in.readInt();
                this.subjectId = in.readInt();
                this.subjectName = in.readString();
                // Uses LiveListBean.CREATOR for each element and returns null when -1 was written,
                // so liveList can still be null after reading.
                this.liveList = in.createTypedArrayList(LiveListBean.CREATOR);
            }
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public DataBean() {
        }

        /**
         * Writes 20 values ending with the teachers and modules lists; each read in the
         * constructor below must match in position and type, for example amount and amountReal are
         * the sixth and seventh values and are floats read back by readFloat.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.description);
            dest.writeStringList(this.imgUrls);
            dest.writeInt(this.goodsId);
            dest.writeString(this.goodsName);
            dest.writeInt(this.goodsKind);
            dest.writeFloat(this.amount);
            dest.writeFloat(this.amountReal);
            dest.writeInt(this.soldNum);
            dest.writeString(this.saleTopic);
            dest.writeInt(this.isSeasonHotSale);
            dest.writeInt(this.studentsLimit);
            dest.writeInt(this.virtualSoldNum);
            dest.writeLong(this.saleStartDate);
            dest.writeLong(this.saleStopDate);
            dest.writeInt(this.serviceLimitType);
            // serviceDateLimit is a long between the ints serviceLimitType and serviceDayLimit, so
            // the reader uses readLong for this one and readInt for the values on either side.
            dest.writeLong(this.serviceDateLimit);
            dest.writeInt(this.serviceDayLimit);
            dest.writeInt(this.hasTextBook);
            dest.writeTypedList(this.teachers);
            dest.writeTypedList(this.modules);
        }

        /**
         * Rebuilds a DataBean in writeToParcel's order; teachers and modules go through the nested
         * CREATORs and come back null if a null list was written.
         */
        protected DataBean(Parcel in) {
            this.description = in.readString();
            this.imgUrls = in.createStringArrayList();
            this.goodsId = in.readInt();
            this.goodsName = in.readString();
            this.goodsKind = in.readInt();
            this.amount = in.readFloat();
            this.amountReal = in.readFloat();
            this.soldNum = in.readInt();
            this.saleTopic = in.readString();
            this.isSeasonHotSale = in.readInt();
            this.studentsLimit = in.readInt();
            this.virtualSoldNum = in.readInt();
            this.saleStartDate = in.readLong();
            this.saleStopDate = in.readLong();
            this.serviceLimitType = in.readInt();
            this.serviceDateLimit = in.readLong();
            this.serviceDayLimit = in.readInt();
            this.hasTextBook = in.readInt();
            this.teachers = in.createTypedArrayList(TeachersBean.CREATOR);
            this.modules = in.createTypedArrayList(ModulesBean.CREATOR);
        }
    }

}
