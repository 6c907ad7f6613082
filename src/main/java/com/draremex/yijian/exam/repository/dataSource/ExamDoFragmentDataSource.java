/*
 * Declares the server calls behind an exam question's Q&A area: question lists for a subject and
 * course, related course goods, and submitting a new question. Each operation reports success with
 * a typed response, or failure with no details, through its own callback.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.AskQuestionResponse;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;

public interface ExamDoFragmentDataSource {

    //获取提问提问列表数据
    interface ExamQaCallback {
        void onExamQaSuccess(QAListDataForExam data);

        void onExamQaFail();
    }

    /**
     * Narrows the list to one exam via examId. getQaDataForServer below uses the same callback
     * type without it.
     */
    void getUserQaDataForServer(int subjectId, int courseId, int examId, ExamQaCallback callback);

    void getQaDataForServer(int subjectId, int courseId, ExamQaCallback callback);

    //获取提问内容栏相关课程列表数据
    interface ExamQaGoodsCallback {
        void onExamQaGoodsSuccess(NewExclusiveGoodsResponse data);

        void onExamQaGoodsFail();
    }

    void getQaGoodsForServer(int subjectId, int courseId, ExamQaGoodsCallback callback);

    //提交问题
    interface ExamAskCallback {
        void onExamAskSuccess(AskQuestionResponse response);

        void onExamAskFail();
    }

    void askQuestionForServer(int subjectId, String text, ExamAskCallback callback);
}
