/*
 * Collects every VideoRecord whose sync flag is 1 and copies its fields into VideoRecordBean
 * objects. It serializes the list with Gson and posts it through ApiService, with the request on
 * the io scheduler and the result on the Android main thread. The same record list goes to
 * SyncRecordSuccessAction so those rows can be marked as sent.
 */
package com.draremex.yijian.utils.downloader;

import com.google.gson.Gson;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.bean.VideoRecordBean;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传待同步的看课记录
 */
class SyncRecordRunnable implements Runnable {

    final SyncManager manager;

    SyncRecordRunnable(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // sync equal to 1 marks a record as not yet uploaded.
        ArrayList<VideoRecord> objects = manager.db.query(
                QueryBuilder.create(VideoRecord.class).where("sync=?", 1)
        );

        ArrayList<VideoRecordBean> videoRecordBeans = new ArrayList<>();
        for (VideoRecord record : objects) {
            VideoRecordBean bean = new VideoRecordBean();
            bean.videoId = record.id;
            bean.watchTime = record.watchTime;
            bean.start = record.start;
            bean.end = record.end;
            bean.duration = record.duration;
            videoRecordBeans.add(bean);
        }
        // With nothing pending, no request is made.
        if (videoRecordBeans.size() > 0) {
            String records = new Gson().toJson(videoRecordBeans);
            ApiService.createApiService3()
                    .synRecord(records)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SyncRecordSuccessAction(this, objects), new SyncRecordErrorAction(this));
        }
    }

}
