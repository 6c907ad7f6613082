/*
 * Declares server fetches for the wrong-question and collected-question outline trees of a subject
 * and course. Both return OutLineTreeWrapper but use separate callback interfaces, so one listener
 * class can implement both and tell the results apart.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.OutLineTreeWrapper;

public interface ExamErrorDataSource {

    interface ExamErrorCallback {
        void onExamErrorSuccess(OutLineTreeWrapper data);

        void onExamErrorFail();
    }

    void examErrorTreeForServer(int subjectsId, int courseId, ExamErrorCallback callback);


    interface ExamCollectionCallback {
        void onExamCollectionSuccess(OutLineTreeWrapper data);

        void onExamCollectionFail();
    }

    void examCollectionTreeForServer(int subjectsId, int courseId, ExamCollectionCallback callback);
}
