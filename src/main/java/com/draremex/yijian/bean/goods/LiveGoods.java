/*
 * Models a list reply of live-course goods: data holds DataEntity records, each with private
 * fields behind getters and setters, a Subjects list and a LiveTeacher list. DataEntity and
 * Subjects are non-static inner classes, so every Subjects object points to its DataEntity, and
 * every DataEntity points to its LiveGoods. All three levels are plain holders with no logic
 * beyond reading and assigning fields; nothing here checks or derives values.
 */
package com.draremex.yijian.bean.goods;

import com.draremex.yijian.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveGoods extends BaseInfo {

    /**
     * Private, unlike the public data fields of the other list replies in this package; reach it
     * through getData and setData.
     */
    private ArrayList<DataEntity> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object; null until set.
     */
    public ArrayList<DataEntity> getData() {
        return data;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show through
     * getData.
     */
    public void setData(ArrayList<DataEntity> data) {
        this.data = data;
    }

    /**
     * Because it is an inner class, serializing a DataEntity also serializes its enclosing
     * LiveGoods through the hidden reference, which only succeeds if LiveGoods can be serialized
     * too.
     */
    public class DataEntity implements Serializable {
        /**
         * The getter keeps the field name, while the setter drops the is prefix, so in bean terms
         * the property reads as allSubject.
         */
        public boolean isAllSubject() {
            return isAllSubject;
        }

        public void setAllSubject(boolean allSubject) {
            isAllSubject = allSubject;
        }

        private long id;
        private String goodsName;
        private long serviceEndTime;
        private int rebuild;
        private String goodsSaleTopic;
        private long videoSum;
        private int createType;
        private int cgRebuild;
        private long liveRate;
        private int classNum;
        /**
         * An int rather than a boolean, so callers compare it to a number; which values mean what
         * is not defined here.
         */
        private int isClosed;
        private long liveCount;
        private long firstGcVid;
        private long lastGcvid;
        private String goodsMainImg;
        private int finishNum;
        /**
         * Held as a list of the inner Subjects type; getSubject and setSubject pass the same list
         * object through without copying.
         */
        private ArrayList<Subjects> subject;
        private long serviceStartTime;
        private boolean isAllSubject;
        /**
         * Reuses the shared LiveTeacher holder, the same type LiveModules uses for its teachers.
         */
        private ArrayList<LiveTeacher> teachers;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getRebuild() {
            return rebuild;
        }

        public void setRebuild(int rebuild) {
            this.rebuild = rebuild;
        }

        public long getServiceEndTime() {
            return serviceEndTime;
        }

        public void setServiceEndTime(long serviceEndTime) {
            this.serviceEndTime = serviceEndTime;
        }

        public long getVideoSum() {
            return videoSum;
        }

        public void setVideoSum(long videoSum) {
            this.videoSum = videoSum;
        }

        public int getCreateType() {
            return createType;
        }

        public void setCreateType(int createType) {
            this.createType = createType;
        }

        public int getCgRebuild() {
            return cgRebuild;
        }

        public void setCgRebuild(int cgRebuild) {
            this.cgRebuild = cgRebuild;
        }

        public long getLiveRate() {
            return liveRate;
        }

        public void setLiveRate(long liveRate) {
            this.liveRate = liveRate;
        }

        public int getIsClosed() {
            return isClosed;
        }

        public void setIsClosed(int isClosed) {
            this.isClosed = isClosed;
        }

        public long getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(long liveCount) {
            this.liveCount = liveCount;
        }

        public long getFirstGcVid() {
            return firstGcVid;
        }

        public void setFirstGcVid(long firstGcVid) {
            this.firstGcVid = firstGcVid;
        }

        public long getLastGcvid() {
            return lastGcvid;
        }

        public void setLastGcvid(long lastGcvid) {
            this.lastGcvid = lastGcvid;
        }

        public String getGoodsSaleTopic() {
            return goodsSaleTopic;
        }

        public void setGoodsSaleTopic(String goodsSaleTopic) {
            this.goodsSaleTopic = goodsSaleTopic;
        }

        public String getGoodsMainImg() {
            return goodsMainImg;
        }

        public void setGoodsMainImg(String goodsMainImg) {
            this.goodsMainImg = goodsMainImg;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public void setFinishNum(int finishNum) {
            this.finishNum = finishNum;
        }

        public ArrayList<Subjects> getSubject() {
            return subject;
        }

        public void setSubject(ArrayList<Subjects> subject) {
            this.subject = subject;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public long getServiceStartTime() {
            return serviceStartTime;
        }

        public void setServiceStartTime(long serviceStartTime) {
            this.serviceStartTime = serviceStartTime;
        }

        public int getClassNum() {
            return classNum;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        public ArrayList<LiveTeacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(ArrayList<LiveTeacher> teachers) {
            this.teachers = teachers;
        }

        /**
         * Inner class of DataEntity, so serializing a Subjects also writes its DataEntity and,
         * through that, the LiveGoods.
         */
        public class Subjects implements Serializable {

            private long id;
            /**
             * Stored as given; nothing here checks that it matches the id of the enclosing
             * DataEntity.
             */
            private long goodsId;
            private int moduleCount;
            private String subjectShortName;
            private String subjectName;
            private long subjectId;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public int getModuleCount() {
                return moduleCount;
            }

            public void setModuleCount(int moduleCount) {
                this.moduleCount = moduleCount;
            }

            public String getSubjectShortName() {
                return subjectShortName;
            }

            public void setSubjectShortName(String subjectShortName) {
                this.subjectShortName = subjectShortName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public long getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(long subjectId) {
                this.subjectId = subjectId;
            }
        }
    }


}
