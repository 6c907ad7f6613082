/*
 * Collects the exam-library requests in one place: statistics, chapter, day, true-exam,
 * intelligent, error and collection data. It also handles collecting and uncollecting a question,
 * deleting an error entry, yesterday's errors, saving the last practice, and loading reports. A
 * single instance made on the first getInstance call holds the remote source from its constructor.
 * Every method except saveExamLastPractice forwards its arguments unchanged to the remote method
 * of the same name and wraps the caller's callback in a relay that passes the success data or the
 * failure straight through. saveExamLastPractice has no callback and only forwards its argument.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.exam.repository.dataSource.ExamLibFunctionDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamLibFunctionRemoteDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

public class ExamLibFunctionRepository implements ExamLibFunctionDataSource {
    private static ExamLibFunctionRepository mInstance;
    private ExamLibFunctionRemoteDataSource mRemoteDataSource;

    /**
     * Creates the instance once; later calls get the same object, so a context passed after the
     * first call never reaches the remote source.
     */
    public static ExamLibFunctionRepository getInstance(Context context){
        if (mInstance == null){
            mInstance = new ExamLibFunctionRepository(context);
        }
        return mInstance;
    }

    private ExamLibFunctionRepository(Context context){
        mRemoteDataSource = ExamLibFunctionRemoteDataSource.getInstance(context);
    }

    @Override
    public void getAnalysisDataForServer(String key, final ExamLibFunctionAnalysisDataCallback callback) {
        // key is passed through as given; this repository does not read it.
        mRemoteDataSource.getAnalysisDataForServer(key, new ExamLibFunctionAnalysisDataCallback() {
            @Override
            public void onExamAnalysisDataSuccess(ExamStatistics data) {
                callback.onExamAnalysisDataSuccess(data);
            }

            @Override
            public void onExamAnalysisDataFail() {
                callback.onExamAnalysisDataFail();
            }
        });
    }

    @Override
    public void getChapterDataForServer(int courseId, int chapterId, int subjectId,
                                        int isExclusive, final ExamLibFunctionDataCallback callback) {
        // isExclusive is an int flag forwarded unchanged. The result arrives through the same
        // ExamLibFunctionDataCallback type that the intelligent, error and collection requests
        // use.
        mRemoteDataSource.getChapterDataForServer(courseId, chapterId, subjectId, isExclusive,
                new ExamLibFunctionDataCallback() {
            @Override
            public void onExamDataSuccess(ExamInfoForLib data) {
                callback.onExamDataSuccess(data);
            }

            @Override
            public void onExamDataFail() {
                callback.onExamDataFail();
            }
        });
    }

    @Override
    public void getDayDataForServer(int courseId, int subjectId, String day,
                                    String key, final ExamLibFunctionDayDataCallback callback) {
        // day and key are strings forwarded without parsing or checks, so any format rules are
        // those of the remote source.
        mRemoteDataSource.getDayDataForServer(courseId, subjectId, day, key, new ExamLibFunctionDayDataCallback() {
            @Override
            public void onExamDayDataSuccess(ExamInfoForDay data) {
                callback.onExamDayDataSuccess(data);
            }

            @Override
            public void onExamDayDataFail() {
                callback.onExamDayDataFail();
            }
        });
    }

    @Override
    public void getTrueDataForServer(int courseId, int subjectId, int type, final ExamLibFunctionTrueDataCallback callback) {
        // Results come as TrueExamWrapInfo, the same type getRecordByTrue returns, but on a
        // callback type of their own.
        mRemoteDataSource.getTrueDataForServer(courseId, subjectId, type, new ExamLibFunctionTrueDataCallback() {
            @Override
            public void onExamTrueDataSuccess(TrueExamWrapInfo data) {
                callback.onExamTrueDataSuccess(data);
            }

            @Override
            public void onExamTrueDataFail() {
                callback.onExamTrueDataFail();
            }
        });
    }

    @Override
    public void getIntelligentDataForServer(int courseId, int subjectId,
                                            int exclusive, final ExamLibFunctionDataCallback callback) {
        // Shares its callback type with the chapter, error and collection requests; a caller
        // reusing one callback for several of them cannot tell from the callback which request
        // answered.
        mRemoteDataSource.getIntelligentDataForServer(courseId, subjectId, exclusive, new ExamLibFunctionDataCallback() {
            @Override
            public void onExamDataSuccess(ExamInfoForLib data) {
                callback.onExamDataSuccess(data);
            }

            @Override
            public void onExamDataFail() {
                callback.onExamDataFail();
            }
        });
    }

    @Override
    public void getErrorDataForServer(int courseId, int subjectId,
                                      int exclusive, final ExamLibFunctionDataCallback callback) {
        // Forwards exclusive unchanged; unlike getErrorYesterdayDataForServer, this request also
        // carries the course id.
        mRemoteDataSource.getErrorDataForServer(courseId, subjectId, exclusive, new ExamLibFunctionDataCallback() {
            @Override
            public void onExamDataSuccess(ExamInfoForLib data) {
                callback.onExamDataSuccess(data);
            }

            @Override
            public void onExamDataFail() {
                callback.onExamDataFail();
            }
        });
    }

    @Override
    public void getCollectionDataForServer(int courseId, int subjectId,
                                           int exclusive, final ExamLibFunctionDataCallback callback) {
        mRemoteDataSource.getCollectionDataForServer(courseId, subjectId, exclusive, new ExamLibFunctionDataCallback() {
            @Override
            public void onExamDataSuccess(ExamInfoForLib data) {
                callback.onExamDataSuccess(data);
            }

            @Override
            public void onExamDataFail() {
                callback.onExamDataFail();
            }
        });
    }

    @Override
    public void collectionExamForServer(int subjectId, int id, final ExamCollectionCallback callback) {
        // Collecting returns only a BaseInfo, so success here carries no question data; cancelling
        // and deleting below follow the same shape, each with its own callback type.
        mRemoteDataSource.collectionExamForServer(subjectId, id, new ExamCollectionCallback() {
            @Override
            public void onExamCollectionSuccess(BaseInfo data) {
                callback.onExamCollectionSuccess(data);
            }

            @Override
            public void onExamCollectionFail() {
                callback.onExamCollectionFail();
            }
        });
    }

    @Override
    public void collectionCancelExamForServer(int subjectId, int id, final ExamCancelCollectionCallback callback) {
        // Pairs with collectionExamForServer: it takes the same subjectId and id arguments but
        // reports through a separate callback type, so both outcomes can be handled apart.
        mRemoteDataSource.collectionCancelExamForServer(subjectId, id, new ExamCancelCollectionCallback() {
            @Override
            public void onExamCancelCollectionSuccess(BaseInfo data) {
                callback.onExamCancelCollectionSuccess(data);
            }

            @Override
            public void onExamCancelCollectionFail() {
                callback.onExamCancelCollectionFail();
            }
        });
    }

    @Override
    public void deleteErrorExamForServer(int subjectId, int id, final ExamDeleteErrorCallback callback) {
        // Deleting an error entry reports success as a BaseInfo, like the collection calls,
        // through its own callback type.
        mRemoteDataSource.deleteErrorExamForServer(subjectId, id, new ExamDeleteErrorCallback() {
            @Override
            public void onExamDeleteErrorSuccess(BaseInfo data) {
                callback.onExamDeleteErrorSuccess(data);
            }

            @Override
            public void onExamDeleteErrorFail() {
                callback.onExamDeleteErrorFail();
            }
        });
    }

    @Override
    public void getErrorYesterdayDataForServer(int subjectId,
                                               int isExclusive, final ExamErrorYesterdayCallback callback) {
        // Takes no course id, only subjectId and isExclusive, both forwarded as given.
        mRemoteDataSource.getErrorYesterdayDataForServer(subjectId, isExclusive, new ExamErrorYesterdayCallback() {
            @Override
            public void onExamErrorYesterdaySuccess(ExamYesterdayError data) {
                callback.onExamErrorYesterdaySuccess(data);
            }

            @Override
            public void onExamErrorYesterdayFail() {
                callback.onExamErrorYesterdayFail();
            }
        });
    }

    @Override
    public void saveExamLastPractice(ExamLastPractice paramsEntity) {
        // The only call with no callback: it returns straight after handing the entity to the
        // remote source, so the caller learns nothing of success or failure through this
        // repository.
        mRemoteDataSource.saveExamLastPractice(paramsEntity);
    }

    @Override
    public void getRecord(int id, final ExamReportRecordCallback callback) {
        // Loads a report by id as RecordAnalysisVo; getRecordByTrue below also takes an id but
        // returns TrueExamWrapInfo.
        mRemoteDataSource.getRecord(id, new ExamReportRecordCallback() {
            @Override
            public void onExamReportSuccess(RecordAnalysisVo data) {
                callback.onExamReportSuccess(data);
            }

            @Override
            public void onExamReportFail() {
                callback.onExamReportFail();
            }
        });
    }

    @Override
    public void getRecordByTrue(int id, final ExamReportTrueRecordCallback callback) {
        mRemoteDataSource.getRecordByTrue(id, new ExamReportTrueRecordCallback() {
            @Override
            public void onExamReportTrueSuccess(TrueExamWrapInfo data) {
                callback.onExamReportTrueSuccess(data);
            }

            @Override
            public void onExamReportTrueFail() {
                callback.onExamReportTrueFail();
            }
        });
    }
}
