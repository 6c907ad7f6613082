/*
 * Response carrying per-date statistics: for each entry, a long date, total and correct counts,
 * and a float correct rate.
 */
package com.draremex.yijian.bean;

import java.util.ArrayList;

@SuppressWarnings("all")
public class GetCusDoneStatisticsBean extends BaseInfo {

    public ArrayList<DataBean> data;

    public static class DataBean {

        public long date;
        public int totalCount;
        public int correctCount;
        public float correctRate;
    }
}
