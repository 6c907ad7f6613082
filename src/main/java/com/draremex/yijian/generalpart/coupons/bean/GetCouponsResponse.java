/*
 * Coupon-list reply: BaseInfo plus a list of DataBean coupons, each with its spend limit, validity
 * window, value and the categories and goods it is restricted to. DataBean and GoodsBean are
 * Parcelable so the list can travel in intents and bundles, and each Parcel constructor reads
 * fields in the order its writeToParcel wrote them. enable and selected are screen state that the
 * presenter rewrites each time it sorts the list.
 */
package com.draremex.yijian.generalpart.coupons.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class GetCouponsResponse extends BaseInfo {
    public ArrayList<DataBean> data;

    public static class DataBean implements Parcelable {
        public long couponId;
        public String couponName;
        public String couponNo;
        public int couponStatus;
        public int couponType;
        public int limitAmount; //满多少
        /**
         * The presenter compares both dates with System.currentTimeMillis(), so they are epoch
         * milliseconds.
         */
        public long limitEndDate;
        public long limitStartDate;
        /**
         * For couponType 2 the presenter treats this as a rate on a scale of 10: with
         * nominalAmount 8 and a price of 100 it computes a reduction of 100 - 8*100/10 = 20.
         */
        public float nominalAmount; //减多少或者折扣
        /**
         * An empty categoryIds or goodsIds list places no restriction; a non-empty one must
         * contain the goods' category or goods id for the coupon to stay enabled.
         */
        public ArrayList<Integer> categoryIds;
        public ArrayList<CategoryVos> categoryVos;
        public ArrayList<GoodsBean> goods;
        public ArrayList<Integer> goodsIds;

        /**
         * Starts true; the presenter sets it false when a restriction fails, and it is parcelled
         * as one byte.
         */
        public boolean enable = true; //是否能被使用（可用，不可用）
        public boolean selected; //是否被选中（被选中，未被选中）

        public static class GoodsBean implements Parcelable {
            public float amount;
            public int amountReal;
            public int goodsId;
            public String goodsName;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(this.amount);
                dest.writeInt(this.amountReal);
                dest.writeInt(this.goodsId);
                dest.writeString(this.goodsName);
            }

            public GoodsBean() {
            }

            protected GoodsBean(Parcel in) {
                this.amount = in.readFloat();
                this.amountReal = in.readInt();
                this.goodsId = in.readInt();
                this.goodsName = in.readString();
            }

            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.couponId);
            dest.writeString(this.couponName);
            dest.writeString(this.couponNo);
            dest.writeInt(this.couponStatus);
            dest.writeInt(this.couponType);
            dest.writeInt(this.limitAmount);
            dest.writeLong(this.limitEndDate);
            dest.writeLong(this.limitStartDate);
            dest.writeFloat(this.nominalAmount);
            // Lists go out as categoryIds, goods, categoryVos, goodsIds, and the Parcel
            // constructor reads them back in that order; any mismatch corrupts every field that
            // follows.
            dest.writeList(this.categoryIds);
            dest.writeTypedList(this.goods);
            dest.writeTypedList(this.categoryVos);
            dest.writeList(this.goodsIds);
            dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        }

        protected DataBean(Parcel in) {
            this.couponId = in.readLong();
            this.couponName = in.readString();
            this.couponNo = in.readString();
            this.couponStatus = in.readInt();
            this.couponType = in.readInt();
            this.limitAmount = in.readInt();
            this.limitEndDate = in.readLong();
            this.limitStartDate = in.readLong();
            this.nominalAmount = in.readFloat();
            // readList fills an existing list, so one is created first; createTypedArrayList
            // builds its own list through the element CREATOR.
            this.categoryIds = new ArrayList<Integer>();
            in.readList(this.categoryIds, Integer.class.getClassLoader());
            this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
            this.categoryVos = in.createTypedArrayList(CategoryVos.CREATOR);
            this.goodsIds = new ArrayList<Integer>();
            in.readList(this.goodsIds, Integer.class.getClassLoader());
            // Any non-zero byte reads back as true.
            this.enable = in.readByte() != 0;
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }


}
