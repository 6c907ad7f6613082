/*
 * Declares the remote calls for single-question practice: the outline tree and done statistics for
 * a subject and course, then checking and performing a record sync keyed only by bookId. Each call
 * has its own callback with a typed success method and an argument-free fail method. The check
 * returns a CheckSynExamRecord, while the sync returns only a generic BaseInfo.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.other.bean.BaseInfo;

public interface ExamSingleDataSourceRemote {

    interface ExamTreeCallback {
        void onExamTreeSuccess(OutLineTreeWrapper data);
        void onExamTreeFail();
    }

    void examTreeForServer(int itId, int courseId, ExamTreeCallback callback);

    interface ExamStatisticsCallback {
        void onExamStatisticsSuccess(GetCusDoneStatisticsBean data);
        void onExamStatisticsFail();
    }

    void examStatisticsForServer(int itId, int courseId, ExamStatisticsCallback callback);


    interface ExamCheckSynCallback {
        void onExamCheckSynSuccess(CheckSynExamRecord data);
        void onExamCheckSynFail();
    }

    /**
     * Takes one id, unlike the tree and statistics calls, which need subject and course.
     */
    void checkSynExamRecord(int bookId, ExamCheckSynCallback callback);


    interface ExamSynRecordCallback {
        void onExamSynRecordSuccess(BaseInfo data);
        void onExamSynRecordFail();
    }

    void synExamRecord(int bookId, ExamSynRecordCallback callback);
}
