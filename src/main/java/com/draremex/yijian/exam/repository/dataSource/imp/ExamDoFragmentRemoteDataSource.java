/*
 * Loads question-and-answer lists and related goods for the exam screen, submits questions, and
 * hands each reply to the matching callback. Every method follows the same path: build a request
 * from ApiService.createNewApiService3(), subscribe on the io scheduler and observe on the Android
 * main thread. It then calls the success method with the parsed object, or the fail method with no
 * arguments. getQaDataForServer and getUserQaDataForServer share ExamQaCallback and the
 * QAListDataForExam type.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.repository.dataSource.ExamDoFragmentDataSource;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamDoFragmentRemoteDataSource implements ExamDoFragmentDataSource {
    /**
     * Set lazily by getInstance and reused afterwards; the Context given to later calls has no
     * effect.
     */
    private static ExamDoFragmentRemoteDataSource mInstance;

    public static ExamDoFragmentRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ExamDoFragmentRemoteDataSource(context);
        }
        return mInstance;
    }

    /**
     * Nothing from the Context is kept, so this object holds no reference to an Activity.
     */
    private ExamDoFragmentRemoteDataSource(Context context) {

    }

    @Override
    public void getQaDataForServer(int courseId, int page, final ExamQaCallback callback) {
        // Loads one page of the course's Q&A list. page is forwarded unchanged, so paging and its
        // starting index are decided by the caller and the server.
        ApiService.createNewApiService3().getQAListByExam(courseId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QAListDataForExam>() {
                    @Override
                    public void call(QAListDataForExam qaListDataForExam) {
                        callback.onExamQaSuccess(qaListDataForExam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Throwable is dropped, so the callback cannot tell a network failure
                        // from a parse error.
                        callback.onExamQaFail();
                    }
                });
    }

    @Override
    public void getQaGoodsForServer(int courseId, int examInfoId, final ExamQaGoodsCallback callback) {
        // Both identifiers are forwarded in this order to the goods request, and the reply is
        // passed through without being checked.
        ApiService.createNewApiService3().getSpecialGoods(courseId, examInfoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewExclusiveGoodsResponse>() {
                    @Override
                    public void call(NewExclusiveGoodsResponse newExclusiveGoodsResponse) {
                        callback.onExamQaGoodsSuccess(newExclusiveGoodsResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamQaGoodsFail();
                    }
                });
    }

    @Override
    public void askQuestionForServer(int courseId, String content, final ExamAskCallback callback) {
        // content is sent as given, with no trimming or empty check here, so a blank question
        // still reaches the server.
        ApiService.createNewApiService3().askQuestion(courseId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AskQuestionResponse>() {
                    @Override
                    public void call(AskQuestionResponse askQuestionResponse) {
                        callback.onExamAskSuccess(askQuestionResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamAskFail();
                    }
                });
    }

    /**
     * @param questionId 试题id
     * @param chapterId 章节id
     * @param page 页数
     */
    @Override
    public void getUserQaDataForServer(int questionId, int chapterId, int page, final ExamQaCallback callback) {
        // Reports through the same onExamQaSuccess/onExamQaFail pair as getQaDataForServer, so a
        // caller sharing one callback between both requests cannot tell which one answered.
        ApiService.createNewApiService3().getUserQaList(questionId, chapterId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QAListDataForExam>() {
                    @Override
                    public void call(QAListDataForExam responseVo) {
                        callback.onExamQaSuccess(responseVo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onExamQaFail();
                    }
                });
    }
}
