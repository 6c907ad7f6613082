/*
 * Holds one node of an outline tree, with nested child nodes and an optional statistics block, so
 * that a whole tree can be passed through an Android Parcel. Writing sends the children first
 * through writeTypedList, which calls each child's writeToParcel in turn. Reading mirrors this
 * through createTypedArrayList with the same CREATOR, so each subtree is rebuilt depth first
 * before its parent's own fields. The parcel format depends on position, so the constructor and
 * writeToParcel must keep the same field order.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OutLineTreeNode implements Parcelable {
    /**
     * Child nodes of the same type. A null list is written as a null marker and read back as null
     * by the typed-list calls.
     */
    public ArrayList<OutLineTreeNode> children;
    public int initialId;
    public int outlineId;
    public String outlineName;
    public int parentId;
    public int status;
    public OutlineStatisticVo outlineStatisticVo;

    public ArrayList<Integer> examIds;



    protected OutLineTreeNode(Parcel in) {
        // This is read first because writeToParcel writes children first. CREATOR builds each
        // element, so reading goes through the whole subtree before this node's own ints and
        // string follow.
        children = in.createTypedArrayList(CREATOR);
        initialId = in.readInt();
        outlineId = in.readInt();
        outlineName = in.readString();
        parentId = in.readInt();
        status = in.readInt();
        // The nested class's loader is passed so the nested Parcelable can be found when
        // unmarshalling. A null written by writeParcelable reads back as null.
        outlineStatisticVo = in.readParcelable(OutlineStatisticVo.class.getClassLoader());
    }

    public static final Creator<OutLineTreeNode> CREATOR = new Creator<OutLineTreeNode>() {
        @Override
        public OutLineTreeNode createFromParcel(Parcel in) {
            return new OutLineTreeNode(in);
        }

        @Override
        public OutLineTreeNode[] newArray(int size) {
            return new OutLineTreeNode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(children);
        dest.writeInt(initialId);
        dest.writeInt(outlineId);
        dest.writeString(outlineName);
        dest.writeInt(parentId);
        dest.writeInt(status);
        // Writes the nested class name and then its fields, or a null marker when
        // outlineStatisticVo is null.
        dest.writeParcelable(outlineStatisticVo, flags);
    }

    /**
     * Per-node counts and rates, parcelled as five ints and one float in a fixed order that both
     * sides must share.
     */
    public static class OutlineStatisticVo implements Parcelable {
        public int abilityChangeValue;
        public int abilityValue;
        public int correctExamCount;
        public float correctRate;
        public int doneExamCount;
        public int examCount;

        protected OutlineStatisticVo(Parcel in) {
            abilityChangeValue = in.readInt();
            abilityValue = in.readInt();
            correctExamCount = in.readInt();
            correctRate = in.readFloat();
            doneExamCount = in.readInt();
            examCount = in.readInt();
        }

        public static final Creator<OutlineStatisticVo> CREATOR = new Creator<OutlineStatisticVo>() {
            @Override
            public OutlineStatisticVo createFromParcel(Parcel in) {
                return new OutlineStatisticVo(in);
            }

            @Override
            public OutlineStatisticVo[] newArray(int size) {
                return new OutlineStatisticVo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(abilityChangeValue);
            dest.writeInt(abilityValue);
            dest.writeInt(correctExamCount);
            dest.writeFloat(correctRate);
            dest.writeInt(doneExamCount);
            dest.writeInt(examCount);
        }
    }
}
