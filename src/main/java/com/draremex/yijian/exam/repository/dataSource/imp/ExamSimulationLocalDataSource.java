/*
 * Reads and stores simulation exam list data in the local database for a subject and user. The
 * list query runs on a new thread and hands its result to DataSourceHandler as a message with code
 * 1, which calls onExamSimulationList on the handler's thread. The exam-record query and the save
 * run directly on the calling thread instead. One shared instance holds the database and the
 * handler created in its constructor.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.repository.dataSource.ExamSimulationDataSource;
import com.draremex.yijian.utils.OrmLiteUtil;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExamSimulationLocalDataSource implements ExamSimulationDataSource {
    private LiteOrm orm;
    private DataSourceHandler mHandler;


    private ExamSimulationLocalDataSource(Context context) {
        orm = YiJianApplication.getDb();
        // Binds to the Looper of the thread that first calls getInstance, which is where list
        // callbacks are delivered.
        mHandler = new DataSourceHandler(this);
    }

    private static ExamSimulationLocalDataSource mInstance;

    /**
     * Returns the instance made on the first call, so context arguments on later calls are not
     * used.
     */
    public static ExamSimulationLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamSimulationLocalDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void queryExamSimulationListLocalData(final int subjectId, final int uId, final ExamSimulationListCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //从数据库查询本地数据
                final ArrayList<SimulationExamListData> list = OrmLiteUtil.queryLoaclForSim(orm, subjectId, uId);
                Message msg = Message.obtain();
                msg.what = 1;
                // Index 0 is the callback and index 1 the list, matching the unpacking in
                // handleMessage.
                msg.obj = new Object[]{callback, list};
                mHandler.sendMessage(msg);
            }
        });
        thread.start();

    }

    @Override
    public void queryExamRecordForTrue(int subjectId, int uId, ExamRecordCallback callback) {
        // Unlike the list query, this reads the database and calls back synchronously on the
        // caller's thread.
        callback.onExamRecord(OrmLiteUtil.queryExamRecordForTrue(orm, subjectId, uId));
    }

    @Override
    public void saveExamSimulationData(ArrayList<SimulationExamListData> trueExamListDatas) {
        // Saves the whole list in one call on the caller's thread.
        orm.save(trueExamListDatas);
    }


    private static class DataSourceHandler extends Handler {
        private WeakReference<ExamSimulationLocalDataSource> reference;
        private ExamSimulationLocalDataSource dataSource;

        private DataSourceHandler(ExamSimulationLocalDataSource dataSource) {
            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            // The instance is resolved from the weak reference only once and then cached; if it
            // has been collected, the message is ignored and no callback runs.
            if (dataSource == null) {
                dataSource = reference.get();
            }
            if (dataSource == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Object[] objs = (Object[]) msg.obj;
                    ((ExamSimulationListCallback) objs[0]).onExamSimulationList((ArrayList<SimulationExamListData>) objs[1]);
                    break;
            }
        }
    }

}
