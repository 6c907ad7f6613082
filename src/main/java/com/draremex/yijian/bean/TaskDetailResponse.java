/*
 * Parcelable response model for a task detail screen: the top-level object writes BaseInfo's
 * fields and then one DataEntity, and DataEntity nests the task, its completion standard, the
 * customer's progress, a reward list and two more lists. Each class flattens its fields into a
 * Parcel in writeToParcel and restores them in a protected Parcel constructor that its CREATOR
 * calls. The two methods of each class must therefore list fields in the same order and with the
 * same types. Nested objects are written with writeParcelable and read back with the class loader
 * of their own type, while lists use either the generic or the typed list methods of Parcel.
 */
package com.draremex.yijian.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TaskDetailResponse extends BaseInfo {

    /**
     * The whole payload; if null, writeParcelable records a null and the Parcel constructor reads
     * null back.
     */
    public DataEntity data;

    public TaskDetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseInfo's part goes first because the Parcel constructor calls super(in) before reading
        // data; swapping the two would misalign every value.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    protected TaskDetailResponse(Parcel in) {
        super(in);
        // The DataEntity class loader lets readParcelable find DataEntity.CREATOR from the class
        // name that writeParcelable stored.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected constructor
     * and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<TaskDetailResponse> CREATOR = new Parcelable.Creator<TaskDetailResponse>() {
        @Override
        public TaskDetailResponse createFromParcel(Parcel source) {
            return new TaskDetailResponse(source);
        }

        @Override
        public TaskDetailResponse[] newArray(int size) {
            return new TaskDetailResponse[size];
        }
    };

    /**
     * Body of the task detail: the task, the current customer's progress record, a
     * completed-people count, an invite link and three lists.
     */
    public static class DataEntity implements Parcelable {

        public TaskBean task;

        public ArrayList<CustomerRewardsInfo> customerRewards;

        public CustomerTaskBean customerTask;

        public int peopleCompleted;

        public String inviteUrl;

        public ArrayList<TaskUserInfo> customerTaskDetails;

        public ArrayList<TaskRewardsInfo> taskRewards;

        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.task, flags);
            // customerRewards uses the untyped writeList, which stores each element's class with
            // it; a null list is written as length -1 and comes back as an empty list, not null,
            // because the constructor allocates one before reading.
            dest.writeList(this.customerRewards);
            dest.writeParcelable(this.customerTask, flags);
            dest.writeInt(this.peopleCompleted);
            dest.writeString(this.inviteUrl);
            // The two typed lists are written without per-element class names, so they must be
            // read with the matching CREATOR; a null list is written as -1 and read back as null.
            dest.writeTypedList(this.customerTaskDetails);
            dest.writeTypedList(this.taskRewards);
        }

        protected DataEntity(Parcel in) {
            this.task = in.readParcelable(TaskBean.class.getClassLoader());
            // readList appends into an existing list instead of creating one, so an empty
            // ArrayList has to be allocated first.
            this.customerRewards = new ArrayList<>();
            in.readList(this.customerRewards, CustomerRewardsInfo.class.getClassLoader());
            this.customerTask = in.readParcelable(CustomerTaskBean.class.getClassLoader());
            this.peopleCompleted = in.readInt();
            this.inviteUrl = in.readString();
            this.customerTaskDetails = in.createTypedArrayList(TaskUserInfo.CREATOR);
            this.taskRewards = in.createTypedArrayList(TaskRewardsInfo.CREATOR);
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * The customer's own progress on the task: completion status and percentage, reward
         * status, and completion, creation and update times as longs.
         */
        public static class CustomerTaskBean implements Parcelable {

            public long id;

            public long customerId;

            public long apiTaskId;

            public int completedStatus;

            public float completedPercentage;

            public int rewardStatus;

            public long completedDate;

            public long createDate;

            public long updateDate;

            public CustomerTaskBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Nine values in declaration order; completedPercentage goes through writeFloat
                // and readFloat, so its fraction is kept.
                dest.writeLong(this.id);
                dest.writeLong(this.customerId);
                dest.writeLong(this.apiTaskId);
                dest.writeInt(this.completedStatus);
                dest.writeFloat(this.completedPercentage);
                dest.writeInt(this.rewardStatus);
                dest.writeLong(this.completedDate);
                dest.writeLong(this.createDate);
                dest.writeLong(this.updateDate);
            }

            /**
             * Reads the nine values back in writeToParcel's order; reading them in any other order
             * yields wrong values without any error.
             */
            protected CustomerTaskBean(Parcel in) {
                this.id = in.readLong();
                this.customerId = in.readLong();
                this.apiTaskId = in.readLong();
                this.completedStatus = in.readInt();
                this.completedPercentage = in.readFloat();
                this.rewardStatus = in.readInt();
                this.completedDate = in.readLong();
                this.createDate = in.readLong();
                this.updateDate = in.readLong();
            }

            public static final Parcelable.Creator<CustomerTaskBean> CREATOR = new Parcelable.Creator<CustomerTaskBean>() {
                @Override
                public CustomerTaskBean createFromParcel(Parcel source) {
                    return new CustomerTaskBean(source);
                }

                @Override
                public CustomerTaskBean[] newArray(int size) {
                    return new CustomerTaskBean[size];
                }
            };
        }

        /**
         * Task definition with schedule times, audit fields and an optional completion standard.
         */
        public static class TaskBean implements Parcelable {

            public long id;

            public String taskName;

            public String description;

            public String content;

            public int status;

            public int taskType;

            public int taskSubType;

            public String appKey;

            public long expectedStartTime;

            public long expectedEndTime;

            public long realStartTime;

            public long realEndTime;

            /**
             * Kept as a String, so writeString and readString carry it unchanged, null included.
             */
            public String isRepeated;

            public long createDate;

            public int createBy;

            public String createName;

            public long updateDate;

            public int updateBy;

            public String updateName;

            public int deleted;

            public ApiTaskStandardBean apiTaskStandard;

            public TaskBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Twenty-one values mixing longs, strings and ints; a change here needs the same
                // change at the same position in the Parcel constructor.
                dest.writeLong(this.id);
                dest.writeString(this.taskName);
                dest.writeString(this.description);
                dest.writeString(this.content);
                dest.writeInt(this.status);
                dest.writeInt(this.taskType);
                dest.writeInt(this.taskSubType);
                dest.writeString(this.appKey);
                dest.writeLong(this.expectedStartTime);
                dest.writeLong(this.expectedEndTime);
                dest.writeLong(this.realStartTime);
                dest.writeLong(this.realEndTime);
                dest.writeString(this.isRepeated);
                dest.writeLong(this.createDate);
                dest.writeInt(this.createBy);
                dest.writeString(this.createName);
                dest.writeLong(this.updateDate);
                dest.writeInt(this.updateBy);
                dest.writeString(this.updateName);
                dest.writeInt(this.deleted);
                // The standard goes last as a nested Parcelable; if it is null, the constructor
                // reads null.
                dest.writeParcelable(this.apiTaskStandard, flags);
            }

            protected TaskBean(Parcel in) {
                this.id = in.readLong();
                this.taskName = in.readString();
                this.description = in.readString();
                this.content = in.readString();
                this.status = in.readInt();
                this.taskType = in.readInt();
                this.taskSubType = in.readInt();
                this.appKey = in.readString();
                this.expectedStartTime = in.readLong();
                this.expectedEndTime = in.readLong();
                this.realStartTime = in.readLong();
                this.realEndTime = in.readLong();
                this.isRepeated = in.readString();
                this.createDate = in.readLong();
                this.createBy = in.readInt();
                this.createName = in.readString();
                this.updateDate = in.readLong();
                this.updateBy = in.readInt();
                this.updateName = in.readString();
                this.deleted = in.readInt();
                // Read with ApiTaskStandardBean's class loader so its nested CREATOR can be found.
                this.apiTaskStandard = in.readParcelable(ApiTaskStandardBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<TaskBean> CREATOR = new Parcelable.Creator<TaskBean>() {
                @Override
                public TaskBean createFromParcel(Parcel source) {
                    return new TaskBean(source);
                }

                @Override
                public TaskBean[] newArray(int size) {
                    return new TaskBean[size];
                }
            };

            /**
             * Completion standard attached to a task, flattened as four ints in declaration order.
             */
            public static class ApiTaskStandardBean implements Parcelable {
                public int id;
                public int apiTaskId;
                public int type;//标准类型(2:时间要求,3:课程要求,6：电话录音，7：惠学院2.0
                public int content;//标准内容,单位分钟(0:无限制)
                public ApiTaskStandardBean() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.id);
                    dest.writeInt(this.apiTaskId);
                    dest.writeInt(this.type);
                    dest.writeInt(this.content);
                }

                protected ApiTaskStandardBean(Parcel in) {
                    this.id = in.readInt();
                    this.apiTaskId = in.readInt();
                    this.type = in.readInt();
                    this.content = in.readInt();
                }

                public static final Parcelable.Creator<ApiTaskStandardBean> CREATOR = new Parcelable.Creator<ApiTaskStandardBean>() {
                    @Override
                    public ApiTaskStandardBean createFromParcel(Parcel source) {
                        return new ApiTaskStandardBean(source);
                    }

                    @Override
                    public ApiTaskStandardBean[] newArray(int size) {
                        return new ApiTaskStandardBean[size];
                    }
                };
            }
        }
    }
}
