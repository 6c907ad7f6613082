/*
 * Routes mock-exam paper work to two sources. Paper-list and exam-record lookups and list saves go
 * to a local source, and fetching one paper's content goes to a remote source. Each query method
 * wraps the caller's callback in a new anonymous callback that passes the same result on
 * unchanged, so results arrive whenever and however the underlying source delivers them. One
 * shared instance, built on first use, holds both sources for its lifetime.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.bean.TrueSubjectInfo;
import com.draremex.yijian.exam.repository.dataSource.ExamSimulationDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamSimulationDataSourceRemote;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamSimulationLocalDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamSimulationRemoteDataSource;

import java.util.ArrayList;

public class ExamSimulationRepository implements ExamSimulationDataSource, ExamSimulationDataSourceRemote {

    private ExamSimulationLocalDataSource localDataSource;
    private ExamSimulationRemoteDataSource remoteDataSource;

    /**
     * Stays null until the first getInstance call builds it, then is reused.
     */
    private static ExamSimulationRepository mInstance = null;

    /**
     * The instance is built lazily on the first call. Later calls return that same object and
     * ignore their context argument, so both sources are built from the first caller's Context.
     */
    public static ExamSimulationRepository getInstance(Context context){
        if (mInstance == null) {
            mInstance = new ExamSimulationRepository(context);
        }
        return mInstance;
    }

    /**
     * Private, so instances come only through getInstance. Both sources are obtained from their
     * own getInstance with the same context.
     */
    private ExamSimulationRepository(Context context){
        localDataSource = ExamSimulationLocalDataSource.getInstance(context);
        remoteDataSource = ExamSimulationRemoteDataSource.getInstance(context);
    }

    @Override
    public void queryExamSimulationListLocalData(int itId, int courseId,
                                                 final ExamSimulationListCallback callback) {
        // The ids are passed through as given. The wrapper hands back exactly the list reference
        // the local source reports, null or empty included.
        localDataSource.queryExamSimulationListLocalData(itId,courseId, new ExamSimulationListCallback() {
            @Override
            public void onExamSimulationList(ArrayList<SimulationExamListData> infos) {
                callback.onExamSimulationList(infos);
            }
        });
    }

    @Override
    public void queryExamRecordForTrue(int itId, int courseId,
                                       final ExamRecordCallback callback) {
        localDataSource.queryExamRecordForTrue(itId,courseId, new ExamRecordCallback() {
            @Override
            public void onExamRecord(ArrayList<ExamRecordForLib> infos) {
                callback.onExamRecord(infos);
            }
        });
    }

    @Override
    public void saveExamSimulationData(ArrayList<SimulationExamListData> infos) {
        // Writes straight through with no callback, so the caller gets no signal of success or
        // failure.
        localDataSource.saveExamSimulationData(infos);
    }

    @Override
    public void simulationExamDataForServer(int itId, int courseId, int paperId,
                                            final ExamSimulationDataCallback callback) {
        // paperId fills the remote method's third argument, which that interface names
        // yearPaperId. Success and failure are each relayed one-to-one to the caller.
        remoteDataSource.simulationExamDataForServer(itId,courseId,paperId, new ExamSimulationDataCallback() {
            @Override
            public void onExamSimulationSuccess(TrueSubjectInfo info) {
                callback.onExamSimulationSuccess(info);
            }

            @Override
            public void onExamSimulationFail() {
                callback.onExamSimulationFail();
            }
        });
    }
}
