/*
 * Declares two asynchronous operations for per-course chapter settings. One reads them as a
 * ChapterSettingBean. The other saves them from a single String payload. Each reports through its
 * own success and fail callback.
 */
package com.draremex.yijian.exam.repository.dataSource;

import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.other.bean.BaseInfo;

public interface ChapterSettingDataSource {

    interface ChapterConfigCallback {
        void onChapterConfigSuccess(ChapterSettingBean data);
        void onChapterConfigFail();
    }

    void getChapterConfig(int subjectId,int courseId, ChapterConfigCallback callback);

    interface SaveChapterConfigCallback {
        void onSaveChapterConfigSuccess(BaseInfo data);
        void onSaveChapterConfigFail();
    }

    void saveChapterConfig(String data, SaveChapterConfigCallback callback);
}
