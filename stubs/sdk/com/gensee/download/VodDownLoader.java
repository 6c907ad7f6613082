/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): the downloader of recorded sessions. No stream is fetched: download(id) queues the id and
 * reports prepare, start, position 100 and finish (with the path of an empty file under the save
 * folder) on the main thread; stop reports stop. One task runs at a time.
 */
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class VodDownLoader {

    public interface OnDownloadListener {
        void onDLStart(String recordId);

        void onDLStop(String recordId);

        void onDLFinish(String recordId, String path);

        void onDLPrepare(String recordId);

        void onDLError(String recordId, int errorCode);

        void onDLPosition(String recordId, int position);
    }

    /** download(id) results: started, already queued, parameter empty. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_QUEUED = 1;
    public static final int RESULT_PARAM_EMPTY = 5;

    private static VodDownLoader instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> stopped = new LinkedHashSet<>();
    private final Set<String> running = new LinkedHashSet<>();
    private final File folder;
    private OnDownloadListener listener;
    private boolean autoDownloadNext;

    private VodDownLoader(Context context, String userId, String savePath) {
        folder = TextUtils.isEmpty(savePath)
                ? new File(context.getApplicationContext().getFilesDir(), "vod/" + userId)
                : new File(savePath);
    }

    /**
     * One downloader per process; a later call replaces the listener.
     */
    public static synchronized VodDownLoader instance(Context context, String userId, OnDownloadListener listener, String savePath) {
        if (instance == null) {
            instance = new VodDownLoader(context, userId, savePath);
        }
        instance.listener = listener;
        return instance;
    }

    public void setAutoDownloadNext(boolean autoDownloadNext) {
        this.autoDownloadNext = autoDownloadNext;
    }

    /**
     * Resumes the tasks that were stopped.
     */
    public void download() {
        for (String id : stopped.toArray(new String[0])) {
            download(id);
        }
    }

    public int download(final String id) {
        if (TextUtils.isEmpty(id)) {
            return RESULT_PARAM_EMPTY;
        }
        if (running.contains(id)) {
            return RESULT_QUEUED;
        }
        running.add(id);
        stopped.remove(id);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!running.contains(id) || listener == null) {
                    return;
                }
                listener.onDLPrepare(id);
                listener.onDLStart(id);
                listener.onDLPosition(id, 100);
                running.remove(id);
                File file = new File(folder, id);
                try {
                    folder.mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    listener.onDLError(id, 3);
                    return;
                }
                listener.onDLFinish(id, file.getAbsolutePath());
            }
        });
        return RESULT_OK;
    }

    public void stop(String id) {
        if (running.remove(id)) {
            stopped.add(id);
            if (listener != null) {
                listener.onDLStop(id);
            }
        }
    }

    public void delete(String id) {
        running.remove(id);
        stopped.remove(id);
        new File(folder, id).delete();
    }
}
