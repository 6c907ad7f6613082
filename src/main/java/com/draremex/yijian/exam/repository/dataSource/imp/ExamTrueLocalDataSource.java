/*
 * Reads and stores real exam list data for a subject and user in the local database. The list
 * query runs on a new thread and posts a code 1 message holding the callback and the result to
 * DataSourceHandler, which calls onExamTrueList on its Looper's thread. The exam-record query and
 * the save run directly on the caller's thread. One shared instance keeps the database and the
 * handler set up in the constructor.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.exam.repository.dataSource.ExamTrueDataSource;
import com.draremex.yijian.utils.OrmLiteUtil;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExamTrueLocalDataSource implements ExamTrueDataSource {
    private LiteOrm orm;
    private DataSourceHandler mHandler;


    private ExamTrueLocalDataSource(Context context) {
        orm = YiJianApplication.getDb();
        // Bound to the Looper of the thread that first calls getInstance, which is where list
        // callbacks are delivered.
        mHandler = new DataSourceHandler(this);
    }

    private static ExamTrueLocalDataSource mInstance;

    /**
     * Builds the instance once and returns it on every later call.
     */
    public static ExamTrueLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamTrueLocalDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void queryExamTrueListLocalData(final int subjectId, final int uId, final ExamTrueListCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //从数据库查询本地数据
                final ArrayList<TrueExamListData> result = OrmLiteUtil.queryLoaclForSum(orm, subjectId, uId);
                Message msg = Message.obtain();
                msg.what = 1;
                // Index 0 holds the callback and index 1 the list, as read back in handleMessage.
                msg.obj = new Object[]{callback, result};
                mHandler.sendMessage(msg);
            }
        });
        thread.start();

    }

    @Override
    public void queryExamRecordForTrue(int subjectId, int uId, ExamRecordCallback callback) {
        // Synchronous: both the query and the callback run before this method returns.
        callback.onExamRecord(OrmLiteUtil.queryExamRecordForTrue(orm, subjectId, uId));
    }

    @Override
    public void saveExamTrueData(ArrayList<TrueExamListData> trueExamListDatas) {
        // Writes the list on the caller's thread.
        orm.save(trueExamListDatas);
    }


    private static class DataSourceHandler extends Handler {
        private WeakReference<ExamTrueLocalDataSource> reference;
        private ExamTrueLocalDataSource dataSource;

        private DataSourceHandler(ExamTrueLocalDataSource dataSource) {
            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is looked up until it first yields the instance, which is then
            // cached; if the reference is cleared, the message is dropped without any callback.
            if (dataSource == null) {
                dataSource = reference.get();
            }
            if (dataSource == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Object[] pair = (Object[]) msg.obj;
                    ((ExamTrueListCallback) pair[0]).onExamTrueList((ArrayList<TrueExamListData>) pair[1]);
                    break;
            }
        }
    }

}
