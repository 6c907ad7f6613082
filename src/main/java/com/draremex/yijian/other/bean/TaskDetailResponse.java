/*
 * Holds a task's detail payload and moves it across Android Parcels. TaskDetailResponse keeps the
 * inherited base fields plus a DataEntity, which nests a TaskBean (with its ApiTaskStandardBean),
 * a CustomerTaskBean, three lists of entries, a count and an invite link. Writing walks this tree
 * from the top: each writeToParcel writes its own fields and hands nested objects to
 * writeParcelable or a list writer. Each Parcel constructor reads the same fields back in the same
 * order. Every CREATOR routes framework unparceling to those protected constructors, so the read
 * and write sides of a class must always be changed together.
 */
package com.draremex.yijian.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @Description 任务详情
 */
public class TaskDetailResponse extends BaseInfo {

    /**
     * May be null; writeParcelable then stores a null marker and the Parcel constructor reads back
     * null.
     */
    public DataEntity data;

    /**
     * Its Parcel layout is task, customerRewards, customerTask, peopleCompleted, inviteUrl,
     * customerTaskDetails, taskRewards, and the Parcel constructor must read in exactly that
     * sequence.
     */
    public static class DataEntity implements Parcelable {

        public TaskBean task;

        /**
         * Goes through the generic writeList/readList pair, which records each element's type
         * alongside it, unlike the two typed lists below that rely on a fixed CREATOR.
         */
        public ArrayList<CustomerRewardsInfo> customerRewards;

        public CustomerTaskBean customerTask;

        //完成人数
        public int peopleCompleted;

        public String inviteUrl;

        /**
         * Sent with writeTypedList and rebuilt through TaskUserInfo.CREATOR, so elements come back
         * as plain TaskUserInfo objects.
         */
        public ArrayList<TaskUserInfo> customerTaskDetails;

        public ArrayList<TaskRewardsInfo> taskRewards;

        /**
         * Task definition whose Parcel record is 7 longs, 6 ints, 7 strings and one nested
         * Parcelable, in declaration order.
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
            /**
             * Times are kept as raw longs; no unit conversion happens in this class.
             */
            public long expectedStartTime;
            public long expectedEndTime;
            public long realStartTime;
            public long realEndTime;
            /**
             * Carried as a String, so it is written and read with writeString/readString rather
             * than as an int flag.
             */
            public String isRepeated;
            public long createDate;
            public int createBy;
            public String createName;
            public long updateDate;
            public int updateBy;
            public String updateName;
            public int deleted;
            /**
             * May be null; writeParcelable records a null marker and readParcelable returns null
             * for it.
             */
            public ApiTaskStandardBean apiTaskStandard;

            /**
             * Four int fields, so its whole record is 4 x 4 = 16 bytes.
             */
            public static class ApiTaskStandardBean implements Parcelable {

                public int id;
                public int apiTaskId;
                public int type;
                public int content;

                /**
                 * Reads the fields in writeToParcel's order; because all four are ints, swapping
                 * two reads would silently exchange their values instead of failing.
                 */
                protected ApiTaskStandardBean(Parcel in) {
                    id = in.readInt();
                    apiTaskId = in.readInt();
                    type = in.readInt();
                    content = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(id);
                    dest.writeInt(apiTaskId);
                    dest.writeInt(type);
                    dest.writeInt(content);
                }

                /**
                 * Returns 0 because no field holds a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                public ApiTaskStandardBean() {
                }

                /**
                 * Sends framework unparceling to the protected Parcel constructor; newArray only
                 * allocates an empty array of the requested size.
                 */
                public static final Creator<ApiTaskStandardBean> CREATOR = new Creator<ApiTaskStandardBean>() {
                    @Override
                    public ApiTaskStandardBean createFromParcel(Parcel in) {
                        return new ApiTaskStandardBean(in);
                    }

                    @Override
                    public ApiTaskStandardBean[] newArray(int size) {
                        return new ApiTaskStandardBean[size];
                    }
                };
            }

            /**
             * Follows writeToParcel field for field; reading status with readLong instead of
             * readInt would also consume taskType's bytes and misalign every later field.
             */
            protected TaskBean(Parcel in) {
                id = in.readLong();
                taskName = in.readString();
                description = in.readString();
                content = in.readString();
                status = in.readInt();
                taskType = in.readInt();
                taskSubType = in.readInt();
                appKey = in.readString();
                expectedStartTime = in.readLong();
                expectedEndTime = in.readLong();
                realStartTime = in.readLong();
                realEndTime = in.readLong();
                isRepeated = in.readString();
                createDate = in.readLong();
                createBy = in.readInt();
                createName = in.readString();
                updateDate = in.readLong();
                updateBy = in.readInt();
                updateName = in.readString();
                deleted = in.readInt();
                // Uses ApiTaskStandardBean's class loader so the class name that writeParcelable
                // stored can be resolved.
                apiTaskStandard = in.readParcelable(ApiTaskStandardBean.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(taskName);
                dest.writeString(description);
                dest.writeString(content);
                dest.writeInt(status);
                dest.writeInt(taskType);
                dest.writeInt(taskSubType);
                dest.writeString(appKey);
                dest.writeLong(expectedStartTime);
                dest.writeLong(expectedEndTime);
                dest.writeLong(realStartTime);
                dest.writeLong(realEndTime);
                dest.writeString(isRepeated);
                dest.writeLong(createDate);
                dest.writeInt(createBy);
                dest.writeString(createName);
                dest.writeLong(updateDate);
                dest.writeInt(updateBy);
                dest.writeString(updateName);
                dest.writeInt(deleted);
                // Passes flags on so the nested write runs in the same write context.
                dest.writeParcelable(apiTaskStandard, flags);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public TaskBean() {
            }

            public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
                @Override
                public TaskBean createFromParcel(Parcel in) {
                    return new TaskBean(in);
                }

                @Override
                public TaskBean[] newArray(int size) {
                    return new TaskBean[size];
                }
            };
        }

        /**
         * Its CREATOR sits before the Parcel constructor, but the read order still follows
         * writeToParcel.
         */
        public static class CustomerTaskBean implements Parcelable {

            public long id;
            public long customerId;
            public long apiTaskId;
            public int completedStatus;//用户完成状态 0：未完成 1：正在进行 2：已完成
            /**
             * Written and read as a float, unlike TaskRewardsInfo's int field of the same name.
             */
            public float completedPercentage;
            public int rewardStatus;//奖励领取状态 0：未领取 1：已领取
            public long completedDate;
            public long createDate;
            public long updateDate;

            public CustomerTaskBean() {
            }

            public static final Creator<CustomerTaskBean> CREATOR = new Creator<CustomerTaskBean>() {
                @Override
                public CustomerTaskBean createFromParcel(Parcel in) {
                    return new CustomerTaskBean(in);
                }

                @Override
                public CustomerTaskBean[] newArray(int size) {
                    return new CustomerTaskBean[size];
                }
            };

            /**
             * Mirrors writeToParcel: three longs, an int, a float, an int, then three longs.
             */
            protected CustomerTaskBean(Parcel in) {
                id = in.readLong();
                customerId = in.readLong();
                apiTaskId = in.readLong();
                completedStatus = in.readInt();
                completedPercentage = in.readFloat();
                rewardStatus = in.readInt();
                completedDate = in.readLong();
                createDate = in.readLong();
                updateDate = in.readLong();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeLong(customerId);
                dest.writeLong(apiTaskId);
                dest.writeInt(completedStatus);
                dest.writeFloat(completedPercentage);
                dest.writeInt(rewardStatus);
                dest.writeLong(completedDate);
                dest.writeLong(createDate);
                dest.writeLong(updateDate);
            }
        }

        /**
         * Leaves every reference null and peopleCompleted at 0.
         */
        public DataEntity() {
        }

        /**
         * Each read pairs with one write in writeToParcel below, in the same position.
         */
        protected DataEntity(Parcel in) {
            task = in.readParcelable(TaskBean.class.getClassLoader());
            // Created before reading so readList has a list to fill; after unparceling this field
            // is never null, and a null list on the sending side arrives as an empty one.
            customerRewards = new ArrayList<>();
            in.readList(customerRewards, CustomerRewardsInfo.class.getClassLoader());
            customerTask = in.readParcelable(CustomerTaskBean.class.getClassLoader());
            peopleCompleted = in.readInt();
            inviteUrl = in.readString();
            // createTypedArrayList returns null when a null list was written, so these two fields
            // can still be null.
            customerTaskDetails = in.createTypedArrayList(TaskUserInfo.CREATOR);
            taskRewards = in.createTypedArrayList(TaskRewardsInfo.CREATOR);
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

        /**
         * Appending a field means adding it at the same position here and in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(task, flags);
            // Each element is written through writeValue, which stores its type before its
            // contents.
            dest.writeList(customerRewards);
            dest.writeParcelable(customerTask, flags);
            dest.writeInt(peopleCompleted);
            dest.writeString(inviteUrl);
            dest.writeTypedList(customerTaskDetails);
            dest.writeTypedList(taskRewards);
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Base fields go first and data follows; the Parcel constructor consumes them in the same
     * order through super(in).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public TaskDetailResponse() {
    }

    /**
     * super(in) must run first so the base fields are consumed before data is read.
     */
    protected TaskDetailResponse(Parcel in) {
        super(in);
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Lets the framework rebuild a TaskDetailResponse from a Parcel through the protected
     * constructor.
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
}
