/*
 * Serves the past-years real-exam screens. The paper list and exam records are read from, and the
 * list is saved to, a local source, while one year's paper content is fetched from a remote
 * source. Each read wraps the caller's callback in an anonymous one and forwards whatever the
 * source delivers without change. A single lazily created instance owns both sources.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.repository.dataSource.ExamTrueDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamTrueDataSourceRemote;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamTrueLocalDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamTrueRemoteDataSource;

import java.util.ArrayList;

public class ExamTrueRepository implements ExamTrueDataSource, ExamTrueDataSourceRemote {

    private ExamTrueLocalDataSource localDataSource;
    private ExamTrueRemoteDataSource remoteDataSource;

    private static ExamTrueRepository mInstance = null;

    /**
     * Creates the instance on the first call only. Later calls reuse it and ignore their context.
     */
    public static ExamTrueRepository getInstance(Context context){
        if (mInstance == null) {
            mInstance = new ExamTrueRepository(context);
        }
        return mInstance;
    }

    private ExamTrueRepository(Context context){
        localDataSource = ExamTrueLocalDataSource.getInstance(context);
        remoteDataSource = ExamTrueRemoteDataSource.getInstance(context);
    }

    @Override
    public void queryExamTrueListLocalData(int itId, int courseId, final ExamTrueListCallback callback) {
        // Forwards the local real-paper list reference exactly as the source reports it.
        localDataSource.queryExamTrueListLocalData(itId,courseId, new ExamTrueListCallback() {
            @Override
            public void onExamTrueList(ArrayList<TrueExamListData> infos) {
                callback.onExamTrueList(infos);
            }
        });
    }

    @Override
    public void queryExamRecordForTrue(int itId, int courseId, final ExamRecordCallback callback) {
        // Same shape as the simulation repository's record query, but typed to
        // ExamTrueDataSource.ExamRecordCallback. The two nested callback interfaces are distinct
        // types and are not interchangeable.
        localDataSource.queryExamRecordForTrue(itId,courseId, new ExamRecordCallback() {
            @Override
            public void onExamRecord(ArrayList<ExamRecordForLib> infos) {
                callback.onExamRecord(infos);
            }
        });
    }

    @Override
    public void saveExamTrueData(ArrayList<TrueExamListData> infos) {
        // Saves the list with no callback, so completion is not reported.
        localDataSource.saveExamTrueData(infos);
    }

    @Override
    public void trueExamDataForServer(int itId, int courseId,
                                      int year, final ExamTrueDataCallback callback) {
        // year goes into the slot the remote interface names yearPaperId. Success and failure are
        // relayed unchanged.
        remoteDataSource.trueExamDataForServer(itId,courseId,year, new ExamTrueDataCallback() {
            @Override
            public void onExamTrueSuccess(TrueSubjectInfo info) {
                callback.onExamTrueSuccess(info);
            }

            @Override
            public void onExamTrueFail() {
                callback.onExamTrueFail();
            }
        });
    }
}
