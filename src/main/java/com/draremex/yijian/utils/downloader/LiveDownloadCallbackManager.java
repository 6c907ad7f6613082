/*
 * Receives callbacks from the gensee VodDownLoader for live recordings and mirrors each event into
 * the download database as a status for that live ID. Each event is then forwarded to one optional
 * listener. The finish event also stores the file path in SpUtil. getInstance hands out one shared
 * instance, whose context and manager come from whichever call creates it first.
 */
package com.draremex.yijian.utils.downloader;

import android.content.Context;
import android.util.Log;

import com.gensee.download.VodDownLoader;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;

public class LiveDownloadCallbackManager implements VodDownLoader.OnDownloadListener {
    private final Context            activity;
    private SpUtil                   spUtil;
    /**
     * Shared instance; arguments passed to getInstance after the first call are ignored.
     */
    private static LiveDownloadCallbackManager instance = null;
    private final DownloadManager    downloadManager;
    private VodDownLoader.OnDownloadListener downloadListener;

    public LiveDownloadCallbackManager(Context activity, DownloadManager downloadManager) {
        this.activity = activity;
        this.downloadManager = downloadManager;
        spUtil = SpUtil.getInstance(activity);
    }

    public static LiveDownloadCallbackManager getInstance(Context activity, DownloadManager downloadManager) {
        if (instance == null) {
            instance = new LiveDownloadCallbackManager(activity, downloadManager);
        }
        return instance;
    }

    @Override
    public void onDLFinish(String liveID, String path) {
        // The path is saved before the status becomes DONE, so a reader that sees DONE can find
        // the file.
        spUtil.setDownloadLivePath(liveID, path);
        downloadManager.getDb().updateLiveStatus(liveID, DownloadStatus.DONE);
        if (downloadListener != null) {
            downloadListener.onDLFinish(liveID, path);
        }
        Log.v("LiveDownload:", "manage完成");
    }

    @Override
    public void onDLPrepare(String liveID) {
        downloadManager.getDb().updateLiveStatus(liveID, DownloadStatus.LOADING);
        if (downloadListener != null) {
            downloadListener.onDLPrepare(liveID);
        }
        Log.v("LiveDownload:", "manageprepare");
    }

    @Override
    public void onDLPosition(String liveID, int position) {
        // The position reported by the downloader is stored alongside the LOADING status.
        downloadManager.getDb().updateLiveStatus(liveID, DownloadStatus.LOADING, position);
        if (downloadListener != null) {
            downloadListener.onDLPosition(liveID, position);
        }
        Log.v("LiveDownload:", "manage" + position);
    }

    @Override
    public void onDLStart(String liveID) {
        downloadManager.getDb().updateLiveStatus(liveID, DownloadStatus.LOADING);
        if (downloadListener != null) {
            downloadListener.onDLStart(liveID);
        }
    }

    @Override
    public void onDLStop(String liveID) {
        // A stop from the downloader is recorded as PAUSE, not as a deletion.
        downloadManager.getDb().updateLiveStatus(liveID, DownloadStatus.PAUSE);
        if (downloadListener != null) {
            downloadListener.onDLStop(liveID);
        }
    }

    @Override
    public void onDLError(String liveID, int errorCode) {
        // Only the ERROR status is persisted; the error code reaches the forwarded listener alone.
        downloadManager.getDb().updateLiveStatus(liveID, DownloadStatus.ERROR);
        if (downloadListener != null) {
            downloadListener.onDLError(liveID, errorCode);
        }
        Log.v("LiveDownload:", "manage---error");
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding while database updates go on.
     */
    public void setOnDownloadListener(VodDownLoader.OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
