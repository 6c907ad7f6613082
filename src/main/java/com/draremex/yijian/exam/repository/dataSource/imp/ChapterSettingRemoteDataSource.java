/*
 * Fetches and saves a course's chapter configuration over the network and reports each outcome
 * through callbacks. getInstance hands out one shared instance. Each call builds its request from
 * ApiService.createNewApiService3(), runs it on the io scheduler and delivers the result on the
 * Android main thread, so callbacks may update views directly.
 */
package com.draremex.yijian.exam.repository.dataSource.imp;

import android.content.Context;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ChapterSettingBean;
import com.draremex.yijian.exam.repository.dataSource.ChapterSettingDataSource;
import com.draremex.yijian.other.bean.BaseInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChapterSettingRemoteDataSource implements ChapterSettingDataSource {
    /**
     * Created lazily by the first getInstance call and kept for the life of the process; later
     * calls return it whatever Context they pass.
     */
    private static ChapterSettingRemoteDataSource mInstance;

    public static ChapterSettingRemoteDataSource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ChapterSettingRemoteDataSource(context);
        }
        return mInstance;
    }

    private ChapterSettingRemoteDataSource(Context context) {

    }

    @Override
    public void getChapterConfig(int courseId, int version, final ChapterConfigCallback callback) {
        // The Subscription returned by subscribe is discarded, so the request cannot be cancelled
        // here and the callback fires whenever the response or error arrives.
        ApiService.createNewApiService3().getChapterConfig(courseId, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChapterSettingBean>() {
                    @Override
                    public void call(ChapterSettingBean chapterSettingBean) {
                        callback.onChapterConfigSuccess(chapterSettingBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onChapterConfigFail();
                    }
                });
    }

    @Override
    public void saveChapterConfig(String params, final SaveChapterConfigCallback callback) {
        // params goes to the server unchanged as one string, so the caller must build its full
        // content. The BaseInfo reply reaches the success callback without any status check here.
        ApiService.createNewApiService3().saveChapterConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        callback.onSaveChapterConfigSuccess(baseInfo);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.onSaveChapterConfigFail();
                    }
                });
    }
}
