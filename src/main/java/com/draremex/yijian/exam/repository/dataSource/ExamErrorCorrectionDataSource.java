/*
 * Declares one server call that submits a wrong-question correction. It identifies the question by
 * id and title, adds an int reason, and answers through a success or fail callback.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.other.bean.BaseInfo;

/**
 * 错题纠正
 */
public interface ExamErrorCorrectionDataSource {
    interface ExamErrorCorrectionCallback {
        void onErrorCorrectionSuccess(BaseInfo data);

        void onErrorCorrectionFail();
    }

    void commitErrorCorrection(String questionId, String questionTitle, int reason, ExamErrorCorrectionCallback callback);
}
