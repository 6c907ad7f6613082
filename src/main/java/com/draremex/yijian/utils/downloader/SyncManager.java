/*
 * Stores watch-progress and audio records in the application's LiteOrm database and starts their
 * upload. Records are saved either one at a time or in bulk from a course list on a background
 * thread. startSyncTask runs SyncRecordRunnable on a new thread, which reads the package-visible
 * db field directly to upload pending records.
 */
package com.draremex.yijian.utils.downloader;

import android.content.Context;

import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.bean.AudioRecord;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.bean.VideoRecordBean;
import com.litesuits.orm.LiteOrm;

import java.util.List;

public class SyncManager {

    private final SpUtil       spUtils;
    private final Context      context;
    /**
     * Package-visible so the sync runnable and its success action write through the same database.
     */
    final         LiteOrm      db;

    public SyncManager(Context context) {
        this.context = context;
        spUtils = SpUtil.getInstance(context);
        db = YiJianApplication.getDb();
    }

    public void onDestroy() {
    }


    /**
     * 添加并保存看课记录
     */
    public void addVideoRecord(VideoRecord videoRecord) {
        // 观看时间（毫秒）取整到秒
        videoRecord.watchTime = videoRecord.watchTime / 1000 * 1000;
        VideoRecordBean bean = new VideoRecordBean();
        bean.videoId = videoRecord.id;
        bean.watchTime = videoRecord.watchTime;
        bean.start = videoRecord.start;
        bean.end = videoRecord.end;
        bean.duration = videoRecord.duration;
        // The saved record carries the rounded time, e.g. 12345 ms is stored as 12000 ms.
        db.save(videoRecord);
    }

    /**
     * 在后台线程中保存课程列表里的最近观看记录
     */
    public void saveWatchRecord(final List<VideoListInfo.DataEntity> data) {
        // A new thread per call; entries without a last watch record are skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    VideoListInfo.DataEntity entity = data.get(i);
                    VideoListInfo.DataEntity.LastWatchRecordEntity entityLastWarchRecord = entity.lastWarchRecord;
                    if (entityLastWarchRecord != null) {
                        VideoRecord videoRecord = VideoRecord.from(entity.videoId, entityLastWarchRecord);
                        // The id is generated before saving so the stored row has a key derived by
                        // VideoRecord.
                        videoRecord.genId();
                        db.save(videoRecord);
                    }
                }
            }
        }).start();
    }

    public void startSyncTask() {
        // Each call starts an independent thread, so overlapping calls can upload the same pending
        // records twice.
        new Thread(new SyncRecordRunnable(this)).start();
    }

    public void saveAudioTime(AudioRecord record) {
        db.save(record);
    }
}
