/*
 * Gives callers one shared entry point for reading and saving a chapter configuration by handing
 * each request to the remote chapter-setting source. The single instance is built on the first
 * getInstance call. Each request method relays the remote source's success or failure result to
 * the caller's callback without changing it.
 */
package com.draremex.yijian.exam.repository;

import android.content.Context;

import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.repository.dataSource.ChapterSettingDataSource;
import com.draremex.yijian.exam.repository.dataSource.imp.ChapterSettingRemoteDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

public class ChapterSettingRepository implements ChapterSettingDataSource {
    private static ChapterSettingRepository mInstance;
    private ChapterSettingRemoteDataSource mRemoteDataSource;

    /**
     * Creates the instance on the first call only; later calls return that same object, and the
     * context they pass is not used.
     */
    public static ChapterSettingRepository getInstance(Context context){
        if (mInstance == null){
            mInstance = new ChapterSettingRepository(context);
        }
        return mInstance;
    }

    private ChapterSettingRepository(Context context){
        mRemoteDataSource = ChapterSettingRemoteDataSource.getInstance(context);
    }

    @Override
    public void getChapterConfig(int courseId, int subjectId, final ChapterConfigCallback callback) {
        // The remote result reaches the caller through this relay object, with the bean passed
        // through unchanged; the caller's callback is not null-checked, so it must be non-null by
        // the time the remote source reports back.
        mRemoteDataSource.getChapterConfig(courseId, subjectId, new ChapterConfigCallback() {
            @Override
            public void onChapterConfigSuccess(ChapterSettingBean bean) {
                callback.onChapterConfigSuccess(bean);
            }

            @Override
            public void onChapterConfigFail() {
                callback.onChapterConfigFail();
            }
        });
    }

    @Override
    public void saveChapterConfig(String data, final SaveChapterConfigCallback callback) {
        mRemoteDataSource.saveChapterConfig(data, new SaveChapterConfigCallback() {
            @Override
            public void onSaveChapterConfigSuccess(BaseInfo baseInfo) {
                callback.onSaveChapterConfigSuccess(baseInfo);
            }

            @Override
            public void onSaveChapterConfigFail() {
                callback.onSaveChapterConfigFail();
            }
        });
    }
}
