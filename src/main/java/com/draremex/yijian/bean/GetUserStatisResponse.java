/*
 * Response with one statistics entry: exam count, correct rate, sign-in day counts, a signed-today
 * flag and a summed duration.
 */
package com.draremex.yijian.bean;

@SuppressWarnings("all")
public class GetUserStatisResponse extends BaseInfo {

    public DataEntity data;

    public static class DataEntity {

        public int examCount;
        public float correctRate;
        public int signinDays;
        public boolean signToday;
        public int sumDuration;
        public int allSigninDays;
    }
}
