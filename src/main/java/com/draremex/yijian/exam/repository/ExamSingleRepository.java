/*
 * Gives the single-question practice screens one entry point. Last-practice and outline-tree reads
 * and tree saves go to a local source, while tree, done-statistics and record-sync calls go to a
 * remote source. Every asynchronous method wraps the caller's callback in an anonymous one that
 * passes each result or failure straight through. The tree exists locally as ExamTree lists and
 * remotely as OutLineTreeWrapper, and the repository itself does not convert between the two
 * forms. A lazily built single instance keeps one local and one remote source.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.CheckSynExamRecord;
import com.draremex.yijian.exam.bean.ExamLastPractice;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeWrapper;
import com.draremex.yijian.exam.repository.dataSource.ExamSingleDataSource;
import com.draremex.yijian.exam.repository.dataSource.ExamSingleDataSourceRemote;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamSingleLocalDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamSingleRemoteDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

import java.util.ArrayList;

public class ExamSingleRepository implements ExamSingleDataSource, ExamSingleDataSourceRemote {

    private ExamSingleLocalDataSource localDataSource;
    private ExamSingleRemoteDataSource remoteDataSource;

    /**
     * Built on the first getInstance call and then kept for the life of the class.
     */
    private static ExamSingleRepository mInstance = null;

    /**
     * Only the first call's context is used. Every later call returns the existing instance
     * whatever context it passes.
     */
    public static ExamSingleRepository getInstance(Context context){
        if (mInstance == null) {
            mInstance = new ExamSingleRepository(context);
        }
        return mInstance;
    }

    /**
     * Private, so the only way in is getInstance. Both sources come from their own getInstance
     * calls with the same context.
     */
    private ExamSingleRepository(Context context){
        localDataSource = ExamSingleLocalDataSource.getInstance(context);
        remoteDataSource = ExamSingleRemoteDataSource.getInstance(context);
    }

    @Override
    public void queryLastPractice(int itId, int courseId,
                                  final LastPractiLocalCallback callback) {
        // Relays the local last-practice list to the caller as the same reference, without
        // filtering.
        localDataSource.queryLastPractice(itId, courseId, new LastPractiLocalCallback() {
            @Override
            public void onLastPracticre(ArrayList<ExamLastPractice> data) {
                callback.onLastPracticre(data);
            }
        });
    }

    @Override
    public void queryTree(int itId, int courseId,
                          final TreeLocalCallback callback) {
        // Reads the locally stored tree for the given ids. An empty or missing local tree is
        // reported as the source gives it, with no fallback to the server here.
        localDataSource.queryTree(itId,courseId, new TreeLocalCallback() {
            @Override
            public void onTree(ArrayList<ExamTree> data) {
                callback.onTree(data);
            }
        });
    }

    @Override
    public void saveTree(ArrayList<ExamTree> data) {
        // Saves with no callback. Nothing here orders this save against a later queryTree.
        localDataSource.saveTree(data);
    }

    @Override
    public void examTreeForServer(int itId, int courseId,
                                  final ExamTreeCallback callback) {
        // Fetches the outline tree from the server. Success and failure each map to exactly one
        // caller method.
        remoteDataSource.examTreeForServer(itId,courseId, new ExamTreeCallback() {
            @Override
            public void onExamTreeSuccess(OutLineTreeWrapper info) {
                callback.onExamTreeSuccess(info);
            }

            @Override
            public void onExamTreeFail() {
                callback.onExamTreeFail();
            }
        });
    }

    @Override
    public void examStatisticsForServer(int itId, int courseId,
                                        final ExamStatisticsCallback callback) {
        // Statistics for the same subject and course pair, relayed the same way as the tree fetch.
        remoteDataSource.examStatisticsForServer(itId,courseId, new ExamStatisticsCallback() {
            @Override
            public void onExamStatisticsSuccess(GetCusDoneStatisticsBean data) {
                callback.onExamStatisticsSuccess(data);
            }

            @Override
            public void onExamStatisticsFail() {
                callback.onExamStatisticsFail();
            }
        });
    }

    @Override
    public void checkSynExamRecord(int itId,
                                   final ExamCheckSynCallback callback) {
        // Takes only itId, unlike the tree and statistics calls. The interface names this
        // parameter bookId.
        remoteDataSource.checkSynExamRecord(itId, new ExamCheckSynCallback() {
            @Override
            public void onExamCheckSynSuccess(CheckSynExamRecord data) {
                callback.onExamCheckSynSuccess(data);
            }

            @Override
            public void onExamCheckSynFail() {
                callback.onExamCheckSynFail();
            }
        });
    }

    @Override
    public void synExamRecord(int itId,
                              final ExamSynRecordCallback callback) {
        // The sync result is a generic BaseInfo passed back unchanged. Nothing here checks an
        // earlier checkSynExamRecord result first, so callers decide whether to sync.
        remoteDataSource.synExamRecord(itId, new ExamSynRecordCallback() {
            @Override
            public void onExamSynRecordSuccess(BaseInfo info) {
                callback.onExamSynRecordSuccess(info);
            }

            @Override
            public void onExamSynRecordFail() {
                callback.onExamSynRecordFail();
            }
        });
    }

}
