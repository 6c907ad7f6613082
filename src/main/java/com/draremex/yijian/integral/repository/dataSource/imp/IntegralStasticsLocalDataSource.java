/*
 * Reads one day's integral records from the application's LiteOrm database on a new background
 * thread and hands them back through a Handler. As a result, the callback runs on the Handler's
 * thread rather than on the worker thread. The instance is a lazily created singleton; its
 * constructor ignores the context and takes the database from the application.
 */
package com.draremex.yijian.integral.repository.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.integral.bean.IntegralRecord;
import com.draremex.yijian.integral.repository.dataSource.IntegralStasticsDataSource;
import com.draremex.yijian.utils.OrmLiteUtil;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IntegralStasticsLocalDataSource implements IntegralStasticsDataSource {

    private static IntegralStasticsLocalDataSource mInstance;

    private LiteOrm orm;
    private DataSourceHandler mHandler;

    public static IntegralStasticsLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IntegralStasticsLocalDataSource(context);
        }
        return mInstance;
    }


    private IntegralStasticsLocalDataSource(Context context) {
        orm = YiJianApplication.getDb();
        // Built with the no-argument Handler constructor, so it binds to the Looper of the thread
        // that first calls getInstance, and that thread must have one.
        mHandler = new DataSourceHandler(this);
    }

    @Override
    public void getLocalDayIntegralRecord(final String date, final int id, final IntegralDayRecordCallback callback) {
        // Each call starts its own thread, so overlapping calls may deliver their results in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final ArrayList<IntegralRecord> records = OrmLiteUtil.queryDayIngegralRecord(orm, date, id);

                Message message = Message.obtain();
                // 1 is the only code handleMessage acts on. The callback and its records travel in obj.
                message.what = 1;
                message.obj = new Object[]{callback, records};
                mHandler.sendMessage(message);

            }
        }).start();

    }

    private static class DataSourceHandler extends Handler {

        /**
         * Held weakly so that a pending message does not by itself keep the data source alive.
         */
        private WeakReference<IntegralStasticsLocalDataSource> reference;
        /**
         * Filled from the weak reference when the first message arrives and kept afterwards as a
         * strong reference.
         */
        private IntegralStasticsLocalDataSource dataSource;

        private DataSourceHandler(IntegralStasticsLocalDataSource dataSource) {
            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            if (dataSource == null) {
                dataSource = reference.get();
            }
            // If the data source was collected before the first message, the message is dropped
            // and the callback never runs.
            if (dataSource != null) {
                switch (msg.what) {
                    case 1:
                        Object[] payload = (Object[]) msg.obj;
                        IntegralDayRecordCallback callback = (IntegralDayRecordCallback) payload[0];
                        @SuppressWarnings("unchecked")
                        ArrayList<IntegralRecord> records = (ArrayList<IntegralRecord>) payload[1];
                        callback.onIntegralDaySuccess(records);
                        break;
                }
            }
        }
    }
}
