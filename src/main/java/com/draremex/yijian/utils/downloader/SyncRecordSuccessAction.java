/*
 * Marks uploaded watch records as synced once the server accepts the batch.
 */
package com.draremex.yijian.utils.downloader;

import com.draremex.yijian.other.bean.SynRecordResponse;
import com.draremex.yijian.video.bean.VideoRecord;

import java.util.ArrayList;

import rx.functions.Action1;

class SyncRecordSuccessAction implements Action1<SynRecordResponse> {

    final SyncRecordRunnable task;
    final ArrayList objects;

    SyncRecordSuccessAction(SyncRecordRunnable task, ArrayList<VideoRecord> objects) {
        this.task = task;
        this.objects = objects;
    }

    @Override
    public void call(SynRecordResponse synRecordResponse) {
        // Only a non-null response with s equal to 1 counts as accepted; anything else leaves the
        // records pending for a later run.
        if (synRecordResponse != null && synRecordResponse.s == 1) {
            // Runs on the main thread because of observeOn; each record gets sync 0 and is saved
            // so the next query skips it.
            for (int i = 0; i < objects.size(); i++) {
                ((VideoRecord) objects.get(i)).sync = 0;
                task.manager.db.save(objects.get(i));
            }
        }
    }
}
