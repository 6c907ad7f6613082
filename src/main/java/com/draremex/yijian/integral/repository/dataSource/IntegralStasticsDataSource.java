/*
 * Contract for reading one day's integral records for a user id. Results come back only through
 * IntegralDayRecordCallback, which has no failure method.
 */
package com.draremex.yijian.integral.repository.dataSource;

import com.draremex.yijian.integral.bean.IntegralRecord;

import java.util.ArrayList;

public interface IntegralStasticsDataSource {


    interface IntegralDayRecordCallback {

        void onIntegralDaySuccess(ArrayList<IntegralRecord> integralRecordArrayList);
    }

    /**
     * 获取当天的积分记录
     *
     * @param date 日期
     */
    void getLocalDayIntegralRecord(String date, int id ,IntegralDayRecordCallback callback );
}
