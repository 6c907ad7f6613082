/*
 * Declares one server request for recent goods records selected by an int display type. It reports
 * through a success or fail callback.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ExamGoodsRecord;

public interface ExamGoodsRecordDataSource {
    interface ExamGoodsRecordCallback {
        void onExamGoodsRecordSuccess(ExamGoodsRecord data);

        void onExamGoodsRecordFail();
    }

    void getRecentRecords(int displayType, ExamGoodsRecordCallback callback);
}
