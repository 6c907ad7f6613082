package com.draremex.yijian.utils.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.common.DownloaderConstants;
import com.draremex.yijian.utils.downloader.callback.OnDownloadListener;
import com.draremex.yijian.utils.downloader.db.DownloadDBController;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.utils.downloader.utils.Logs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Queue of the file downloads (videos and audios): at most MAX_DOWNLOAD_TASK_SIZE run at once,
 * each on its own DownloadThread, the others wait in the order they were added. Every change of a
 * record is stored in the download database and posted on EventBus as the DownloadInfo itself,
 * which the download screens receive. A finished or deleted download lets the next waiting one
 * start (after the pause the thread asks for); pausing one frees its slot at once; one that fails
 * (PAUSE after a network error, ERROR once the server refused every retry) waits to be resumed,
 * and the queue moves on at the next add, resume or pause. Live playbacks are only recorded here;
 * the Gensee downloader fetches them. Records are known by path, the table's key.
 */
public class DownloadManager implements OnDownloadListener {

    private static final String TAG = "DownloadManager";

    private final Context context;
    private final DownloadDBController db;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadThread> running = new HashMap<>();
    private final LinkedList<DownloadInfo> waiting = new LinkedList<>();
    /**
     * Paused threads that have not ended yet, by path; their files are not started again until
     * they do.
     */
    private final Map<String, DownloadThread> stopping = new HashMap<>();
    /**
     * Set while "stop all" pauses the tasks one by one, so that no waiting task starts in between;
     * "start all" and any single resume clear it.
     */
    private boolean stopAll;

    private final Runnable startNext = new Runnable() {
        @Override
        public void run() {
            schedule();
        }
    };

    /**
     * No task runs when the manager is made, so every record left unfinished by an earlier run is
     * set to PAUSE.
     */
    public DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        this.db = DownloadDBController.getInstance(this.context);
        db.initAllDownloadInfoStatus();
    }

    public DownloadDBController getDb() {
        return db;
    }

    /**
     * Adds a download. A live playback is stored as it is. A file download gets its file and
     * folder made, is stored as WAITING and starts when a slot is free; a record of the same path
     * that is not finished is resumed instead, a finished one is left alone.
     */
    public synchronized void addNot(DownloadInfo info) {
        if (info.cTime == 0) {
            info.cTime = System.currentTimeMillis();
        }
        if (info.type == DownloadType.LIVE) {
            db.newOrUpdate(info);
            post(info);
            return;
        }
        DownloadInfo stored = findByPath(info.path);
        if (stored != null) {
            if (stored.status != DownloadStatus.DONE) {
                resume(stored);
            }
            return;
        }
        if (!makeFile(info)) {
            info.status = DownloadStatus.ERROR;
            db.newOrUpdate(info);
            post(info);
            return;
        }
        info.status = DownloadStatus.WAITING;
        db.newOrUpdate(info);
        waiting.add(info);
        post(info);
        schedule();
    }

    /**
     * Queues a paused or failed download again; one already running or waiting stays as it is.
     */
    public synchronized void resume(DownloadInfo info) {
        stopAll = false;
        if (running.containsKey(info.path) || isWaiting(info.path)) {
            return;
        }
        DownloadInfo stored = findByPath(info.path);
        if (stored == null || stored.status == DownloadStatus.DONE) {
            return;
        }
        if (!makeFile(stored)) {
            return;
        }
        stored.status = DownloadStatus.WAITING;
        info.status = DownloadStatus.WAITING;
        db.newOrUpdate(stored);
        waiting.add(stored);
        post(stored);
        schedule();
    }

    /**
     * Pauses a download. A running one stops at its next read and reports PAUSE itself; a waiting
     * one leaves the queue. The slot it frees goes to the next waiting task unless "stop all" is
     * under way.
     */
    public synchronized void pause(DownloadInfo info) {
        DownloadThread thread = running.remove(info.path);
        if (thread != null) {
            stopping.put(info.path, thread);
            thread.pause();
        } else {
            DownloadInfo queued = removeWaiting(info.path);
            if (queued == null) {
                return;
            }
            queued.status = DownloadStatus.PAUSE;
            db.newOrUpdate(queued);
            post(queued);
        }
        info.status = DownloadStatus.PAUSE;
        schedule();
    }

    /**
     * Deletes the downloads: running ones are stopped, queued ones dropped, and their records and
     * files removed. Each is posted with status DELETE.
     */
    public synchronized void removeAll(List<DownloadInfo> infos) {
        if (infos == null) {
            return;
        }
        for (DownloadInfo info : new ArrayList<>(infos)) {
            DownloadThread thread = running.remove(info.path);
            if (thread != null) {
                thread.stopTask();
            }
            removeWaiting(info.path);
            db.deleteDownloadInfo(info.id, info.type);
            if (info.path != null) {
                File file = new File(info.path);
                if (file.isFile()) {
                    file.delete();
                }
            }
            info.status = DownloadStatus.DELETE;
            post(info);
        }
        schedule();
    }

    /**
     * The record of this id and type, in whatever state, or null.
     */
    public DownloadInfo getDownload(int id, DownloadType type) {
        return db.queryDownloadInfoByIdType(id, type);
    }

    /**
     * The finished record of this id, or null.
     */
    public DownloadInfo getDownloadComplete(int id) {
        return db.queryDownloadInfoCompleteById(id);
    }

    public synchronized void setStartAll(boolean startAll) {
        if (startAll) {
            stopAll = false;
        }
    }

    public synchronized void setStopAll(boolean stopAll) {
        this.stopAll = stopAll;
    }

    /**
     * Starts waiting tasks while slots are free.
     */
    private synchronized void schedule() {
        if (stopAll) {
            return;
        }
        DownloadInfo info;
        while (running.size() < DownloaderConstants.MAX_DOWNLOAD_TASK_SIZE
                && (info = nextWaiting()) != null) {
            info.status = DownloadStatus.START;
            db.newOrUpdate(info);
            post(info);
            startTask(info);
        }
    }

    /**
     * Runs the download on its thread, and a watcher that waits for that thread to end: a task
     * that gave up after its retries ends without a final state of its own, and is marked ERROR.
     */
    private void startTask(final DownloadInfo info) {
        final DownloadThread thread = new DownloadThread(info, this, db);
        running.put(info.path, thread);
        Logs.d(TAG, "start " + info.path);
        thread.start();
        new Thread("download-watch") {
            @Override
            public void run() {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (DownloadManager.this) {
                    if (running.get(info.path) == thread) {
                        running.remove(info.path);
                    }
                    if (stopping.get(info.path) == thread) {
                        stopping.remove(info.path);
                        schedule();
                    }
                }
                if (info.status == DownloadStatus.START || info.status == DownloadStatus.LOADING) {
                    info.status = DownloadStatus.ERROR;
                    db.newOrUpdate(info);
                    post(info);
                }
            }
        }.start();
    }

    @Override
    public void onProgress(DownloadInfo info) {
        if (info.status != DownloadStatus.LOADING && info.status != DownloadStatus.START) {
            synchronized (this) {
                if (running.get(info.path) == Thread.currentThread()) {
                    running.remove(info.path);
                }
            }
        }
        post(info);
    }

    @Override
    public void onRemove(DownloadInfo info) {
        synchronized (this) {
            if (running.get(info.path) == Thread.currentThread()) {
                running.remove(info.path);
            }
        }
    }

    @Override
    public void onNext(DownloadInfo info, int delay) {
        handler.postDelayed(startNext, delay);
    }

    private void post(DownloadInfo info) {
        EventBus.getDefault().post(info);
    }

    private DownloadInfo findByPath(String path) {
        List<DownloadInfo> all = db.query(DownloadInfo.class);
        if (all != null) {
            for (DownloadInfo info : all) {
                if (info.path != null && info.path.equals(path)) {
                    return info;
                }
            }
        }
        return null;
    }

    private boolean isWaiting(String path) {
        for (DownloadInfo info : waiting) {
            if (info.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private DownloadInfo nextWaiting() {
        Iterator<DownloadInfo> iterator = waiting.iterator();
        while (iterator.hasNext()) {
            DownloadInfo info = iterator.next();
            if (!stopping.containsKey(info.path)) {
                iterator.remove();
                return info;
            }
        }
        return null;
    }

    private DownloadInfo removeWaiting(String path) {
        Iterator<DownloadInfo> iterator = waiting.iterator();
        while (iterator.hasNext()) {
            DownloadInfo info = iterator.next();
            if (info.path.equals(path)) {
                iterator.remove();
                return info;
            }
        }
        return null;
    }

    /**
     * The file must exist before the record is queried again: the database drops unfinished rows
     * whose file is missing.
     */
    private boolean makeFile(DownloadInfo info) {
        try {
            File file = new File(info.path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // members the older course/video/cache classes call
    /**
     * How many downloads of the subject have the given type.
     */
    public long getCountBySubject(int subjectId, DownloadType type) {
        List<DownloadInfo> infos = getDb().queryDownloadInfosBySubjectIdType(subjectId, type);
        return infos == null ? 0 : infos.size();
    }

    /**
     * The bytes the subject's downloads take, counting only those whose size is known.
     */
    public long getSizeBySubject(int subjectId) {
        long total = 0;
        List<DownloadInfo> infos = getDb().queryDownloadInfosBySubjectId(subjectId);
        if (infos != null) {
            for (DownloadInfo info : infos) {
                if (info.size > 0) {
                    total += info.size;
                }
            }
        }
        return total;
    }

    /**
     * Pauses every running and waiting download.
     */
    public synchronized void pauseAll() {
        List<DownloadInfo> infos = new ArrayList<>(waiting);
        for (DownloadThread thread : running.values()) {
            thread.pause();
        }
        stopping.putAll(running);
        running.clear();
        waiting.clear();
        for (DownloadInfo info : infos) {
            info.status = DownloadStatus.PAUSE;
            db.newOrUpdate(info);
            post(info);
        }
    }
}
