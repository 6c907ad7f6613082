/*
 * Declares one remote fetch of a real paper's content by subject, course and yearPaperId. It
 * delivers a TrueSubjectInfo or a bare failure.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.TrueSubjectInfo;

public interface ExamTrueDataSourceRemote {

    interface ExamTrueDataCallback {
        void onExamTrueSuccess(TrueSubjectInfo data);
        void onExamTrueFail();
    }

    void trueExamDataForServer(int subjectId, int courseId, int yearPaperId, ExamTrueDataCallback callback);
}
