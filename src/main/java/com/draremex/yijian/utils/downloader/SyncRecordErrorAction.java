/*
 * Error callback for the record upload; it ignores the failure, so records keep sync 1 and are
 * sent again on the next sync run.
 */
package com.draremex.yijian.utils.downloader;

import rx.functions.Action1;

class SyncRecordErrorAction implements Action1<Throwable> {

    final SyncRecordRunnable task;

    SyncRecordErrorAction(SyncRecordRunnable task) {
        this.task = task;
    }

    @Override
    public void call(Throwable throwable) {

    }
}
