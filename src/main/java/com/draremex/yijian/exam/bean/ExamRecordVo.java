/*
 * Carries the summary of a practice record (rate, score, page, timing, finish flag) and its
 * per-question answers, and moves the summary across Android parcels. Each parcel pair must read
 * and write fields in the same order, and in both doneExamMode travels after score rather than
 * where it is declared. writeToParcel does not write the examRecordAnswerVos list, so a copy
 * rebuilt from a parcel has it null. ExamRecordAnswerVo items can still be parceled one by one.
 */
package com.draremex.yijian.exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExamRecordVo implements Parcelable
{
    /**
     * 正确率
     */
    public float correctRate;
    /**
     * 答题序列
     */
    public int   currPageNo;
    /**
     * 做题用时时间
     */
    public int   doneTime;
    public int   doneExamMode;
    /**
     * 是否完成
     */
    public boolean           isFinished;
    /**
     * 记录日期
     */
    public String            recordDate;
    /**
     * 记录ID
     */
    public int               recordId;
    /**
     * 分数
     */
    public float             score;
    /**
     * 单项选项是显示答案
     */
    public boolean           singleChoiceShowAnswer;
    /**
     * 做题记录详情
     */
    public ArrayList<ExamRecordAnswerVo> examRecordAnswerVos;

    /**
     * Mirrors writeToParcel step for step. Moving or adding a field on one side only makes every
     * later read take the wrong bytes; for example, score would read doneExamMode's int bits as a
     * float.
     */
    protected ExamRecordVo(Parcel in)
    {
        correctRate = in.readFloat();
        currPageNo = in.readInt();
        doneTime = in.readInt();
        isFinished = in.readByte() != 0;
        recordDate = in.readString();
        recordId = in.readInt();
        score = in.readFloat();
        doneExamMode = in.readInt();
        // Booleans are one byte each, 1 for true, and any nonzero byte reads back as true.
        singleChoiceShowAnswer = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeFloat(correctRate);
        dest.writeInt(currPageNo);
        dest.writeInt(doneTime);
        dest.writeByte((byte) (isFinished ? 1 : 0));
        dest.writeString(recordDate);
        dest.writeInt(recordId);
        dest.writeFloat(score);
        dest.writeInt(doneExamMode);
        dest.writeByte((byte) (singleChoiceShowAnswer ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray only
     * sizes an empty array.
     */
    public static final Creator<ExamRecordVo> CREATOR = new Creator<ExamRecordVo>()
                                                      {
                                                          @Override
                                                          public ExamRecordVo createFromParcel(Parcel in)
                                                          {
                                                              return new ExamRecordVo(in);
                                                          }

                                                          @Override
                                                          public ExamRecordVo[] newArray(int size)
                                                          {
                                                              return new ExamRecordVo[size];
                                                          }
                                                      };

    /**
     * One answered item inside a record: text and image answers, comment, ids, correctness, score
     * and type. It is parceled on its own, in an order unlike its declaration order.
     */
    public static class ExamRecordAnswerVo implements Parcelable
    {
        /**
         * 答案图片
         */
        public ArrayList<String> answerImgs;
        /**
         * 用户填写的具体答案
         */
        public String            answer;
        /**
         * 用户填写评论
         */
        public String            comment;
        /**
         * 问题ID
         */
        public int               itemId;
        /**
         * 材料题ID
         */
        public int               materialId;
        /**
         * 是否为材料题
         */
        public boolean           isMaterial;
        /**
         * 是否正确
         */
        public boolean           isCorrect;
        /**
         * 题目分数
         */
        public float             score;
        /**
         * 题目类型
         */
        public int examQuestionTypeId;

        /**
         * Reads isCorrect, materialId, answerImgs, itemId, isMaterial, score, the type id, answer
         * and comment, in the exact order writeToParcel writes them.
         */
        protected ExamRecordAnswerVo(Parcel in)
        {
            isCorrect = in.readByte() != 0;
            materialId = in.readInt();
            // Pairs with writeStringList; a null list is written as a negative length and comes
            // back null.
            answerImgs = in.createStringArrayList();
            itemId = in.readInt();
            isMaterial = in.readByte() != 0;
            score = in.readFloat();
            examQuestionTypeId = in.readInt();
            answer = in.readString();
            comment = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeByte((byte) (isCorrect ? 1 : 0));
            dest.writeInt(materialId);
            // Writes the list size and then each string, so answerImgs takes one parcel entry per
            // image after its count.
            dest.writeStringList(answerImgs);
            dest.writeInt(itemId);
            dest.writeByte((byte) (isMaterial ? 1 : 0));
            dest.writeFloat(score);
            dest.writeInt(examQuestionTypeId);
            dest.writeString(answer);
            dest.writeString(comment);
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        /**
         * Lets Android rebuild each item from a parcel, for example when it is inside a typed
         * list.
         */
        public static final Creator<ExamRecordAnswerVo> CREATOR = new Creator<ExamRecordAnswerVo>()
                                                             {
                                                                 @Override
                                                                 public ExamRecordAnswerVo createFromParcel(Parcel in)
                                                                 {
                                                                     return new ExamRecordAnswerVo(in);
                                                                 }

                                                                 @Override
                                                                 public ExamRecordAnswerVo[] newArray(int size)
                                                                 {
                                                                     return new ExamRecordAnswerVo[size];
                                                                 }
                                                             };
    }
}
