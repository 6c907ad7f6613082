/*
 * Serves the exam library screens. It loads question sets for chapter, day, true-exam,
 * intelligent, wrong-book and collection practice, along with question statistics, yesterday's
 * errors and practice reports. It also changes collection and wrong-book entries and stores the
 * last practice locally. Every network method builds a request from
 * ApiService.createNewApiService3(), subscribes on the io scheduler and observes on the Android
 * main thread, then calls one success method with the parsed object or one fail method with no
 * arguments. saveExamLastPractice is the only method that uses the LiteOrm handle taken in the
 * constructor, and it runs on the caller's thread.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ExamInfoForDay;
import com.draremex.yijian.exam.bean.ExamInfoForLib;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamStatistics;
import com.draremex.yijian.exam.bean.ExamYesterdayError;
import com.draremex.yijian.exam.bean.RecordAnalysisVo;
import com.draremex.yijian.exam.bean.TrueExamWrapInfo;
import com.draremex.yijian.exam.repository.dataSource.ExamLibFunctionDataSource;
import com.draremex.yijian.other.bean.BaseInfo;
import com.litesuits.orm.LiteOrm;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamLibFunctionRemoteDataSource implements ExamLibFunctionDataSource {
    /**
     * Set by the first getInstance call and reused for the life of the process.
     */
    private static ExamLibFunctionRemoteDataSource mInstace;
    /**
     * Read once from YiJianApplication.getDb() in the constructor and never refreshed, so every
     * save goes through the handle that existed when the singleton was built.
     */
    private LiteOrm orm;
    /**
     * The Context of the first getInstance call, held for as long as the singleton lives.
     */
    private Context mContext;

    /**
     * Only the first call constructs the instance, so only that call's Context is stored in
     * mContext.
     */
    public static ExamLibFunctionRemoteDataSource getInstance(Context context) {
        if (mInstace == null) {
            mInstace = new ExamLibFunctionRemoteDataSource(context);
        }
        return mInstace;
    }

    private ExamLibFunctionRemoteDataSource(Context context) {
        this.mContext = context;
        orm = YiJianApplication.getDb();
    }

    @Override
    public void getAnalysisDataForServer(String examId, final ExamLibFunctionAnalysisDataCallback callback) {
        // examId is a String here, while the other requests take int ids. The statistics object
        // goes to onExamAnalysisDataSuccess unchanged.
        ApiService.createNewApiService3().getExamStatistics(examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamStatistics>() {
                    @Override
                    public void call(ExamStatistics examStatistics) {
                        callback.onExamAnalysisDataSuccess(examStatistics);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamAnalysisDataFail();
                    }
                });
    }

    @Override
    public void getChapterDataForServer(int examId, int type, int courseId, int page, final ExamLibFunctionDataCallback callback) {
        // Arguments are forwarded in the order examId, type, courseId, page. The intelligent,
        // wrong-book and collection requests also report through onExamDataSuccess, so one
        // ExamLibFunctionDataCallback cannot tell which request answered.
        ApiService.createNewApiService3().getExamForChapter(examId, type, courseId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamInfoForLib>() {
                    @Override
                    public void call(ExamInfoForLib examInfoForLib) {
                        callback.onExamDataSuccess(examInfoForLib);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamDataFail();
                    }
                });
    }

    @Override
    public void getDayDataForServer(int courseId, int page, String startDate, String endDate, final ExamLibFunctionDayDataCallback callback) {
        // startDate and endDate are passed as strings with no parsing or ordering check here, so
        // their format and range must match what the server expects.
        ApiService.createNewApiService3().getExamForDay(courseId, page, startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamInfoForDay>() {
                    @Override
                    public void call(ExamInfoForDay examInfoForDay) {
                        callback.onExamDayDataSuccess(examInfoForDay);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The callback learns nothing about which page or date range failed; the
                        // caller must remember what it asked for.
                        callback.onExamDayDataFail();
                    }
                });
    }

    @Override
    public void getTrueDataForServer(int examId, int courseId, int page, final ExamLibFunctionTrueDataCallback callback) {
        // Same io/main-thread chain as the other requests, written on one line. It returns a
        // TrueExamWrapInfo, the type getRecordByTrue also delivers.
        ApiService.createNewApiService3().getExamForTrue(examId, courseId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<TrueExamWrapInfo>() {
            @Override
            public void call(TrueExamWrapInfo trueExamWrapInfo) {
                callback.onExamTrueDataSuccess(trueExamWrapInfo);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onExamTrueDataFail();
            }
        });
    }

    @Override
    public void getIntelligentDataForServer(int examId, int courseId, int page, final ExamLibFunctionDataCallback callback) {
        ApiService.createNewApiService3().getExamForIntelligent(examId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamInfoForLib>() {
                    @Override
                    public void call(ExamInfoForLib examInfoForLib) {
                        callback.onExamDataSuccess(examInfoForLib);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamDataFail();
                    }
                });
    }

    @Override
    public void getErrorDataForServer(int examId, int courseId, int page, final ExamLibFunctionDataCallback callback) {
        // Wrong-book questions are paged like the collection request below; both pass examId,
        // courseId and page in that order.
        ApiService.createNewApiService3().getExamForErrorBook(examId, courseId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamInfoForLib>() {
                    @Override
                    public void call(ExamInfoForLib examInfoForLib) {
                        callback.onExamDataSuccess(examInfoForLib);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamDataFail();
                    }
                });
    }

    @Override
    public void getCollectionDataForServer(int examId, int courseId, int page, final ExamLibFunctionDataCallback callback) {
        // Collected questions for one page, with the same reply type and callback as the chapter
        // request.
        ApiService.createNewApiService3().getExamForCollection(examId, courseId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamInfoForLib>() {
                    @Override
                    public void call(ExamInfoForLib examInfoForLib) {
                        callback.onExamDataSuccess(examInfoForLib);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamDataFail();
                    }
                });
    }

    @Override
    public void collectionExamForServer(int examId, int type, final ExamCollectionCallback callback) {
        // type is forwarded unchanged. The BaseInfo reply goes to the success callback without any
        // status check here, so a server-side refusal inside it must be read by the callback.
        ApiService.createNewApiService3().examCollection(examId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        callback.onExamCollectionSuccess(baseInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamCollectionFail();
                    }
                });
    }

    @Override
    public void collectionCancelExamForServer(int examId, int type, final ExamCancelCollectionCallback callback) {
        // Counterpart of collectionExamForServer: it takes the same examId and type pair and
        // reports through its own ExamCancelCollectionCallback.
        ApiService.createNewApiService3().deleteExamCollectioCancel(examId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        callback.onExamCancelCollectionSuccess(baseInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamCancelCollectionFail();
                    }
                });
    }

    @Override
    public void deleteErrorExamForServer(int examId, int type, final ExamDeleteErrorCallback callback) {
        // Sends examId and type to the deleteExam request. As with the other writes, the callback
        // receives the raw BaseInfo.
        ApiService.createNewApiService3().deleteExam(examId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        callback.onExamDeleteErrorSuccess(baseInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamDeleteErrorFail();
                    }
                });
    }

    @Override
    public void getErrorYesterdayDataForServer(int courseId, int page, final ExamErrorYesterdayCallback callback) {
        // Pages through the course's yesterday-error questions; page is forwarded unchanged.
        ApiService.createNewApiService3().getExamForYesterdayError(courseId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamYesterdayError>() {
                    @Override
                    public void call(ExamYesterdayError examYesterdayError) {
                        callback.onExamErrorYesterdaySuccess(examYesterdayError);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamErrorYesterdayFail();
                    }
                });
    }

    @Override
    public void saveExamLastPractice(ExamLastPractice examLastPractice) {
        // Unlike every other method here, this writes synchronously on the calling thread. Calling
        // it from the main thread therefore blocks the UI for the duration of the database write.
        orm.save(examLastPractice);
    }

    @Override
    public void getRecord(int examId, final ExamReportRecordCallback callback) {
        // Loads the report through the getRecordByNoTrue request as a RecordAnalysisVo.
        // getRecordByTrue covers the other case, with a different reply type and callback.
        ApiService.createNewApiService3().getRecordByNoTrue(examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RecordAnalysisVo>() {
                    @Override
                    public void call(RecordAnalysisVo recordAnalysisVo) {
                        callback.onExamReportSuccess(recordAnalysisVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamReportFail();
                    }
                });
    }

    @Override
    public void getRecordByTrue(int examId, final ExamReportTrueRecordCallback callback) {
        // Delivers TrueExamWrapInfo, the same type as getTrueDataForServer, through
        // onExamReportTrueSuccess.
        ApiService.createNewApiService3().getRecordByTrue(examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrueExamWrapInfo>() {
                    @Override
                    public void call(TrueExamWrapInfo trueExamWrapInfo) {
                        callback.onExamReportTrueSuccess(trueExamWrapInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Throwable is dropped here, as in every other request, so callers see
                        // only that the report failed.
                        callback.onExamReportTrueFail();
                    }
                });
    }
}
