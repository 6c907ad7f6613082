/*
 * Declares one remote fetch of a mock paper's question content by ids and paper id. It delivers a
 * TrueSubjectInfo or a bare failure.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.TrueSubjectInfo;

public interface ExamSimulationDataSourceRemote {

    interface ExamSimulationDataCallback {
        void onExamSimulationSuccess(TrueSubjectInfo data);
        void onExamSimulationFail();
    }

    void simulationExamDataForServer(int itId, int courseId, int yearPaperId,ExamSimulationDataCallback callback);
}
