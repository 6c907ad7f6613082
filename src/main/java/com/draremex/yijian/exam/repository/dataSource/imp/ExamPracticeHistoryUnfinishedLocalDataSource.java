/*
 * Loads a user's unfinished practice history for a subject from the local database on a background
 * thread and delivers it to a callback through a handler. Each query starts a new thread, which
 * posts a message carrying the callback and the result list. DataSourceHandler unpacks that
 * message on the thread whose Looper it was bound to. A single shared instance holds the database
 * and the handler, both set up once in the constructor.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.RecordVo;
import com.draremex.yijian.exam.repository.dataSource.ExamPracticeHistoryUnfinishedDataSource;
import com.draremex.yijian.utils.OrmLiteUtil;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExamPracticeHistoryUnfinishedLocalDataSource implements ExamPracticeHistoryUnfinishedDataSource {
    private LiteOrm orm;
    private DataSourceHandler mHandler;


    private ExamPracticeHistoryUnfinishedLocalDataSource(Context context) {
        orm = YiJianApplication.getDb();
        // The handler takes the Looper of the thread running this constructor, which is the thread
        // of the first getInstance call, so callbacks are delivered on that thread.
        mHandler = new DataSourceHandler(this);
    }

    private static ExamPracticeHistoryUnfinishedLocalDataSource mInstance;

    /**
     * Builds the instance on the first call and returns that same object on every later call, so
     * the context passed on later calls has no effect.
     */
    public static ExamPracticeHistoryUnfinishedLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamPracticeHistoryUnfinishedLocalDataSource(context);
        }
        return mInstance;
    }

    @Override
    public void queryPracticeHistory(final int subjectId, final int uId, final ExamPracticeHistoryUnfinishedCallback callback) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Runs on the new thread, so the database read does not block the caller.
                ArrayList<RecordVo> list = OrmLiteUtil.queryPracticeHistory(orm, subjectId, uId);
                Message msg = Message.obtain();
                msg.what = 1;
                // Slot 0 holds the callback and slot 1 the list, and handleMessage reads them by
                // these indexes, so both sides must change together.
                msg.obj = new Object[]{callback, list};
                mHandler.sendMessage(msg);
            }
        };
        thread.start();
    }


    private static class DataSourceHandler extends Handler {
        private WeakReference<ExamPracticeHistoryUnfinishedLocalDataSource> reference;
        private ExamPracticeHistoryUnfinishedLocalDataSource dataSource;

        private DataSourceHandler(ExamPracticeHistoryUnfinishedLocalDataSource dataSource) {
            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is looked up only until it first yields the instance, which is
            // then kept in dataSource; if the reference is already cleared, the message is dropped
            // and the callback is never invoked.
            if (dataSource == null) {
                dataSource = reference.get();
            }
            if (dataSource == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    Object[] pair = (Object[]) msg.obj;
                    ((ExamPracticeHistoryUnfinishedCallback) pair[0]).onExamPracticeHistoryData((ArrayList<RecordVo>) pair[1]);
                    break;
            }
        }
    }

}
