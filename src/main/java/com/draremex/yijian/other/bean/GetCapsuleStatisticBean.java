/*
 * Response with a user's statistics: invite and capsule counts, rank, sign-in days, today's sign
 * flag, counts from exams and a beyond value.
 */
package com.draremex.yijian.other.bean;

import java.io.Serializable;

/**
 * Description:获取能量场统计mode
 */
public class GetCapsuleStatisticBean extends BaseInfo {


    public DataBean data;

    public static class DataBean implements Serializable {

        public int inviteCount;
        public int capsuleNum;
        public int rank;
        public int signDay;
        public boolean signToday;

        public int getByExam;
        public int todayGetByExam;
        public float beyond;
    }



}
