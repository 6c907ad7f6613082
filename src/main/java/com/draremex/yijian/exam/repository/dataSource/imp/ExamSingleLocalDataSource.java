/*
 * Reads the last practice records and the chapter tree for a subject and user from the local
 * database, and saves trees back to it. Each read runs on its own new thread and posts a message
 * to DataSourceHandler, using code 4 for last practice and 5 for the tree. The callback and the
 * result are packed into a two-element array. The handler switches on the code and calls the
 * matching callback on its Looper's thread. Saving also runs on a new thread but reports nothing
 * back.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.repository.dataSource.ExamSingleDataSource;
import com.draremex.yijian.utils.OrmLiteUtil;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ExamSingleLocalDataSource implements ExamSingleDataSource {
    private LiteOrm orm;
    private DataSourceHandler mHandler;


    private ExamSingleLocalDataSource(Context context) {
        orm = YiJianApplication.getDb();
        // The handler takes the Looper of the thread running this constructor, so callbacks come
        // back on the thread of the first getInstance call.
        mHandler = new DataSourceHandler(this);
    }

    private static ExamSingleLocalDataSource mInstance;

    /**
     * The first call creates the instance, and later calls return it unchanged.
     */
    public static ExamSingleLocalDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamSingleLocalDataSource(context);
        }
        return mInstance;
    }


    @Override
    public void queryLastPractice(final int subjectId, final int uId, final LastPractiLocalCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ExamLastPractice> result = OrmLiteUtil.queryLastPractice(orm, subjectId, uId);
                Message msg = Message.obtain();
                // Code 4 selects the onLastPracticre branch in handleMessage.
                msg.what = 4;
                msg.obj = new Object[]{callback, result};
                mHandler.sendMessage(msg);
            }
        });
        thread.start();
    }

    @Override
    public void queryTree(final int subjectId, final int uId, final TreeLocalCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ExamTree> result = OrmLiteUtil.queryTree(orm, subjectId, uId);
                Message msg = Message.obtain();
                // Code 5 selects the onTree branch; the codes must stay distinct because both
                // queries share one handler.
                msg.what = 5;
                msg.obj = new Object[]{callback, result};
                mHandler.sendMessage(msg);
            }
        });
        thread.start();
    }

    @Override
    public void saveTree(final ArrayList<ExamTree> trees) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // No callback follows the save, and it runs on its own thread, so a queryTree
                // started right after saveTree may run before this write completes.
                orm.save(trees);
            }
        });
        thread.start();
    }


    private static class DataSourceHandler extends Handler {
        private WeakReference<ExamSingleLocalDataSource> reference;
        private ExamSingleLocalDataSource dataSource;

        private DataSourceHandler(ExamSingleLocalDataSource dataSource) {
            reference = new WeakReference<>(dataSource);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference is resolved only until it first yields the instance, which is
            // then kept; if the reference is already cleared, the message is dropped.
            if (dataSource == null) {
                dataSource = reference.get();
            }
            if (dataSource == null) {
                return;
            }
            // A code other than 4 or 5 falls through with no action.
            switch (msg.what) {
                case 4:
                    ((LastPractiLocalCallback) ((Object[]) msg.obj)[0]).onLastPracticre((ArrayList<ExamLastPractice>) ((Object[]) msg.obj)[1]);
                    break;
                case 5:
                    ((TreeLocalCallback) ((Object[]) msg.obj)[0]).onTree((ArrayList<ExamTree>) ((Object[]) msg.obj)[1]);
                    break;
            }
        }
    }

}
