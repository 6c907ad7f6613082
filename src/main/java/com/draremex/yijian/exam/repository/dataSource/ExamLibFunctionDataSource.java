/*
 * Collects the question-bank server operations. They fetch question sets for chapters, errors,
 * collections, smart practice, past papers and a date range; read analysis and report records; add
 * or remove collections; delete wrong questions; and fetch yesterday's errors. Most results have
 * their own callback interface, each with a typed success method and an argument-free fail method,
 * so one listener can implement several of them without name clashes. saveExamLastPractice is the
 * only method here that takes no callback.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.other.bean.BaseInfo;

public interface ExamLibFunctionDataSource {

    /**
     * Shared by the chapter, error, collection and intelligent fetches. A single listener used for
     * more than one of them cannot tell which call a result came from.
     */
    interface ExamLibFunctionDataCallback {
        void onExamDataSuccess(ExamInfoForLib data);
        void onExamDataFail();
    }

    interface ExamLibFunctionAnalysisDataCallback {
        void onExamAnalysisDataSuccess(ExamStatistics data);
        void onExamAnalysisDataFail();
    }

    interface ExamLibFunctionTrueDataCallback {
        void onExamTrueDataSuccess(TrueExamWrapInfo data);
        void onExamTrueDataFail();
    }

    interface ExamLibFunctionDayDataCallback {
        void onExamDayDataSuccess(ExamInfoForDay data);
        void onExamDayDataFail();
    }

    interface ExamReportRecordCallback {
        void onExamReportSuccess(RecordAnalysisVo data);
        void onExamReportFail();
    }

    interface ExamReportTrueRecordCallback {
        void onExamReportTrueSuccess(TrueExamWrapInfo data);
        void onExamReportTrueFail();
    }

    /**
     * Separate from ExamErrorDataSource.ExamCollectionCallback despite the same simple name. This
     * one carries a BaseInfo for adding a collection.
     */
    interface ExamCollectionCallback {
        void onExamCollectionSuccess(BaseInfo data);
        void onExamCollectionFail();
    }

    interface ExamCancelCollectionCallback {
        void onExamCancelCollectionSuccess(BaseInfo data);
        void onExamCancelCollectionFail();
    }

    interface ExamDeleteErrorCallback {
        void onExamDeleteErrorSuccess(BaseInfo data);
        void onExamDeleteErrorFail();
    }

    interface ExamErrorYesterdayCallback {
        void onExamErrorYesterdaySuccess(ExamYesterdayError data);
        void onExamErrorYesterdayFail();
    }


    /**
     * Only the chapter fetch takes a type argument on top of the subject, course and exam ids.
     */
    void getChapterDataForServer(int subjectId,int courseId,int examId,int type, ExamLibFunctionDataCallback callback);

    void getErrorDataForServer(int subjectId,int courseId,int examId, ExamLibFunctionDataCallback callback);

    void getCollectionDataForServer(int subjectId,int courseId,int examId, ExamLibFunctionDataCallback callback);

    void getIntelligentDataForServer(int subjectId,int courseId,int examId, ExamLibFunctionDataCallback callback);

    /**
     * Analysis is looked up by an access key string rather than by ids.
     */
    void getAnalysisDataForServer(String accessKey, ExamLibFunctionAnalysisDataCallback callback);

    void getTrueDataForServer(int subjectId,int courseId,int year, ExamLibFunctionTrueDataCallback callback);

    /**
     * The range is given as two strings and is not parsed at this level.
     */
    void getDayDataForServer(int subjectId,int courseId,String startTime,String endTime, ExamLibFunctionDayDataCallback callback);

    void getRecord(int id, ExamReportRecordCallback callback);

    void getRecordByTrue(int id, ExamReportTrueRecordCallback callback);

    /**
     * Collect, uncollect and delete all identify the question by questionSeq plus subject.
     */
    void collectionExamForServer(int questionSeq,int subject, ExamCollectionCallback callback);

    void collectionCancelExamForServer(int questionSeq,int subject, ExamCancelCollectionCallback callback);

    void deleteErrorExamForServer(int questionSeq,int subject, ExamDeleteErrorCallback callback);

    void getErrorYesterdayDataForServer(int subjectId,int courseId, ExamErrorYesterdayCallback callback);

    /**
     * No callback, so completion or failure is never reported to the caller.
     */
    void saveExamLastPractice(ExamLastPractice data);


}
