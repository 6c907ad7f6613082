/*
 * Coupon category entry (id, display name, sequence) that can travel between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the three fields in the same
 * order.
 */
package com.draremex.yijian.generalpart.coupons.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryVos implements Parcelable {
    public int categoryId;
    public String categoryName;
    public int sequence;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeInt(this.sequence);
    }

    public CategoryVos() {
    }

    /**
     * Reads int, string, int in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later field.
     */
    protected CategoryVos(Parcel in) {
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.sequence = in.readInt();
    }

    public static final Parcelable.Creator<CategoryVos> CREATOR = new Parcelable.Creator<CategoryVos>() {
        @Override
        public CategoryVos createFromParcel(Parcel source) {
            return new CategoryVos(source);
        }

        @Override
        public CategoryVos[] newArray(int size) {
            return new CategoryVos[size];
        }
    };
}
