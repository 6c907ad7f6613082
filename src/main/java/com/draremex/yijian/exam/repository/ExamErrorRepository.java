/*
 * Loads the error-question tree and the collected-question tree for a course from the remote
 * source, both returned as the same wrapper type. A single instance is created on first use. Each
 * method passes the course and parent ids through unchanged and relays the success data or the
 * failure to the caller's callback.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.repository.dataSource.ExamErrorDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamErrorRemoteDataSource;

public class ExamErrorRepository implements ExamErrorDataSource {
    private static ExamErrorRepository mInstance;
    private ExamErrorRemoteDataSource remoteDataSource;


    /**
     * Lazily creates the shared instance; the context argument matters only on the first call.
     */
    public static ExamErrorRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamErrorRepository(context);
        }
        return mInstance;
    }

    private ExamErrorRepository(Context context) {
        remoteDataSource = ExamErrorRemoteDataSource.getInstance(context);

    }

    @Override
    public void examErrorTreeForServer(int courseId, int parentId, final ExamErrorCallback callback) {
        // parentId is handed on as is; which level of the tree it selects is decided by the remote
        // source.
        remoteDataSource.examErrorTreeForServer(courseId, parentId, new ExamErrorCallback() {
            @Override
            public void onExamErrorSuccess(OutLineTreeWrapper data) {
                callback.onExamErrorSuccess(data);
            }

            @Override
            public void onExamErrorFail() {
                callback.onExamErrorFail();
            }
        });
    }

    @Override
    public void examCollectionTreeForServer(int courseId, int parentId, final ExamCollectionCallback callback) {
        // Reports through its own callback type even though the data type matches the error tree,
        // so the two results can be handled apart.
        remoteDataSource.examCollectionTreeForServer(courseId, parentId, new ExamCollectionCallback() {
            @Override
            public void onExamCollectionSuccess(OutLineTreeWrapper data) {
                callback.onExamCollectionSuccess(data);
            }

            @Override
            public void onExamCollectionFail() {
                callback.onExamCollectionFail();
            }
        });
    }
}
