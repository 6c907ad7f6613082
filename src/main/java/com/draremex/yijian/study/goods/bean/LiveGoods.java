/*
 * Models a list of live-course goods as a response object. LiveGoods extends BaseInfo with a data
 * list of DataEntity entries. Each entry carries one goods record: names and images, service
 * window, study counters, purchase-state codes, subjects and teachers. Every member is a plain
 * field with a getter and setter that neither copies nor checks its value, so lists handed in or
 * out are the same ArrayList objects and nulls pass through as they are.
 */
package com.draremex.yijian.study.goods.bean;

import com.draremex.yijian.other.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @description: 直播商品实体类
 */
public class LiveGoods extends BaseInfo implements Serializable {

    /**
     * Stays null until setData is called or a deserializer fills it, so callers iterating it must
     * handle null as well as empty.
     */
    private ArrayList<DataEntity> data;

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<DataEntity> getData() {
        return data;
    }

    public void setData(ArrayList<DataEntity> data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to the LiveGoods that
     * created it. Java serialization of an entry therefore also writes that outer object, and code
     * can only construct one through an existing LiveGoods.
     */
    public class DataEntity implements Serializable {
        /**
         * Exposed through isAllSubject() and setAllSubject(), so by JavaBean naming the property
         * is allSubject while the field is named isAllSubject; a mapper working by fields and one
         * working by accessors see different names.
         */
        private boolean isAllSubject;
        private long id;
        private String goodsName;
        private long firstGcVid;
        private long lastGcvid;
        private String goodsSaleTopic ;
        private String  goodsMainImg ;//商品主图，建议尺寸：200px*135px
        /**
         * Read together with classNum for progress: finishNum 3 with classNum 12 means 3 of 12
         * lectures studied. Nothing here keeps finishNum within classNum.
         */
        private int finishNum;//已学习讲数
        /**
         * Start and end are two independent longs; nothing checks that start comes before end.
         */
        private long serviceStartTime ;//服务开始时间
        private long serviceEndTime;//服务结束时间
        private int isClosed ;
        private int classNum;//课程讲数
        private long videoSum;//课程讲数
        private ArrayList<Subjects> subject;
        private long liveRate;
        private long liveCount;//上课次数
        /**
         * A plain int, so any number outside the four listed codes passes through unchanged.
         */
        private int createType;//0-新，1-旧重购，2-旧转新，3-新转新
        private int rebuild;//是否允许重购
        /**
         * Separate from rebuild: rebuild says whether repurchase is allowed, cgRebuild whether it
         * is required.
         */
        private int cgRebuild;//是否需重购  1-需重购，0-不需重购
        /**
         * Uses the same LiveTeacher type as LiveModules, so teacher data reads the same in both.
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

        public boolean isAllSubject() {
            return isAllSubject;
        }

        public void setAllSubject(boolean allSubject) {
            isAllSubject = allSubject;
        }

        /**
         * Also a non-static inner class, so each subject holds a reference to its DataEntity and,
         * through it, to the LiveGoods.
         */
        public class Subjects implements Serializable {
            private long id;
            /**
             * Plain long; nothing ties it to the enclosing entry's id.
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
