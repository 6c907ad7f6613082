/*
 * Single entry point for integral statistics data. The server total is delegated to the remote
 * source and a day's records to the local source, each through a wrapping callback that forwards
 * the result unchanged. It is a lazily created singleton that holds one instance of each source.
 */
package com.draremex.yijian.integral.repository;

import android.content.Context;

import com.draremex.yijian.integral.bean.IntegralInfo;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.integral.repository.dataSource.IntegralStasticsDataSource;
import com.draremex.yijian.integral.repository.dataSource.IntegralStasticsDataSourceRemote;
import com.draremex.yijian.integral.repository.dataSource.imp.IntegralStasticsLocalDataSource;
import com.draremex.yijian.integral.repository.dataSource.imp.IntegralStasticsRemoteDataSource;

import java.util.ArrayList;

/**
 * @描述 展示积分统计的页面的Repository
 */

public class IntegralStasticsRepository implements IntegralStasticsDataSource, IntegralStasticsDataSourceRemote {

    private static IntegralStasticsRepository mInstance;

    private IntegralStasticsLocalDataSource mLocalDataSource;
    private IntegralStasticsRemoteDataSource mRemoteDataSource;

    /**
     * The first call builds the instance with its context; later calls return that instance and
     * ignore their context argument.
     */
    public static IntegralStasticsRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IntegralStasticsRepository(context);
        }
        return mInstance;
    }

    private IntegralStasticsRepository(Context context) {
        mRemoteDataSource = IntegralStasticsRemoteDataSource.getInstance(context);
        mLocalDataSource = IntegralStasticsLocalDataSource.getInstance(context);
    }


    @Override
    public void getIntegralDataForServer(int id, final IntegralDataCallback callback) {
        // Both success and failure are relayed, so the caller's callback sees exactly what the
        // remote source reported.
        mRemoteDataSource.getIntegralDataForServer(id, new IntegralDataCallback() {
            @Override
            public void onIntegralDataSuccess(IntegralInfo integralInfo) {
                callback.onIntegralDataSuccess(integralInfo);
            }

            @Override
            public void onIntegralDataFail() {
                callback.onIntegralDataFail();
            }
        });
    }

    @Override
    public void getLocalDayIntegralRecord(String date, int id, final IntegralDayRecordCallback callback) {
        // The local source has only a success path, so the record list is relayed as is and the
        // presenter deals with a null or empty list.
        mLocalDataSource.getLocalDayIntegralRecord(date, id, new IntegralDayRecordCallback() {
            @Override
            public void onIntegralDaySuccess(ArrayList<IntegralRecord> integralRecordArrayList) {
                callback.onIntegralDaySuccess(integralRecordArrayList);
            }
        });
    }
}
