/*
 * Handles a question screen's network requests: loading a question's Q&A thread, loading related
 * goods, posting a question, and paging through a user's Q&A. One lazily created instance holds
 * the remote source obtained in its constructor. Each method forwards its arguments unchanged to
 * the remote method of the same name and wraps the caller's callback in a relay that passes the
 * success data or the failure signal straight through.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.repository.dataSource.ExamDoFragmentDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ExamDoFragmentRemoteDataSource;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;

public class DoFragmentRepository implements ExamDoFragmentDataSource {
    private static DoFragmentRepository mInstance;
    private ExamDoFragmentRemoteDataSource mRemoteDataSource;

    /**
     * Builds the instance on the first call; afterwards the same object is returned and the
     * context argument is ignored.
     */
    public static DoFragmentRepository getInstance(Context context){
        if (mInstance == null){
            mInstance = new DoFragmentRepository(context);
        }
        return mInstance;
    }

    private DoFragmentRepository(Context context){
        mRemoteDataSource = ExamDoFragmentRemoteDataSource.getInstance(context);
    }

    @Override
    public void getQaDataForServer(int courseId, int questionId, final ExamQaCallback callback) {
        // The relay adds no handling of its own, so the caller must pass a non-null callback,
        // which is invoked only when the remote source reports back.
        mRemoteDataSource.getQaDataForServer(courseId, questionId, new ExamQaCallback() {
            @Override
            public void onExamQaSuccess(QAListDataForExam data) {
                callback.onExamQaSuccess(data);
            }

            @Override
            public void onExamQaFail() {
                callback.onExamQaFail();
            }
        });
    }

    @Override
    public void getQaGoodsForServer(int courseId, int questionId, final ExamQaGoodsCallback callback) {
        mRemoteDataSource.getQaGoodsForServer(courseId, questionId, new ExamQaGoodsCallback() {
            @Override
            public void onExamQaGoodsSuccess(NewExclusiveGoodsResponse data) {
                callback.onExamQaGoodsSuccess(data);
            }

            @Override
            public void onExamQaGoodsFail() {
                callback.onExamQaGoodsFail();
            }
        });
    }

    @Override
    public void askQuestionForServer(int examId, String answer, final ExamAskCallback callback) {
        mRemoteDataSource.askQuestionForServer(examId, answer, new ExamAskCallback() {
            @Override
            public void onExamAskSuccess(AskQuestionResponse data) {
                callback.onExamAskSuccess(data);
            }

            @Override
            public void onExamAskFail() {
                callback.onExamAskFail();
            }
        });
    }

    @Override
    public void getUserQaDataForServer(int courseId, int qaId, int page, final ExamQaCallback callback) {
        // Uses the same callback type as getQaDataForServer, so a caller sharing one callback
        // between both requests cannot tell from the callback alone which request finished; the
        // page number is forwarded as given.
        mRemoteDataSource.getUserQaDataForServer(courseId, qaId, page, new ExamQaCallback() {
            @Override
            public void onExamQaSuccess(QAListDataForExam data) {
                callback.onExamQaSuccess(data);
            }

            @Override
            public void onExamQaFail() {
                callback.onExamQaFail();
            }
        });
    }
}
