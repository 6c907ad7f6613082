/*
 * Stand-in for the Gensee live/VOD SDK (com.gensee, not served): base of the recorded-session player and its listener. No stream is played: a session has a
 * length of DEFAULT_DURATION, and while playing its position follows the clock (times the speed)
 * and is reported every second. Events come on the main thread.
 */
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback here is only a position kept by catchUp, the tick and seekTo, so setGSVideoView and
 * setGSDocViewGx ignore their views, which the real SDK draws a session's video and documents
 * into.
 */
public abstract class GSOLPlayer {

    public interface OnOLPlayListener {
        void onVideoStart();

        void onInit(int result, boolean isH5, int duration, List<DocInfo> docInfos);

        void onCaching(boolean started);

        void onVideoSize(int position, int width, int height);

        void onPlayPause();

        void onPlayStop();

        void onPlayResume();

        void onPageSize(int docId, int pageId, int total);

        void onError(int errCode);

        void onSeek(int position);

        void onPosition(int position);

        void onDocInfo(List<DocInfo> docs);

        void onAudioLevel(int audioLevel);

        void onChat(List<ChatMsg> msgs);
    }

    /**
     * Length of every recorded session, in milliseconds.
     */
    public static int DEFAULT_DURATION = 10 * 60 * 1000;

    private static final long TICK = 1000;

    protected final Handler handler = new Handler(Looper.getMainLooper());
    private OnOLPlayListener listener;
    private boolean playing;
    private long position;
    private long since;
    private float speed = 1.0f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            catchUp();
            if (position >= DEFAULT_DURATION) {
                position = DEFAULT_DURATION;
                playing = false;
                if (listener != null) {
                    listener.onPlayStop();
                }
                return;
            }
            if (listener != null) {
                listener.onPosition((int) position);
            }
            handler.postDelayed(this, TICK);
        }
    };

    private void catchUp() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            position = Math.min(DEFAULT_DURATION, position + (long) ((now - since) * speed));
        }
        since = now;
    }

    public void setGSVideoView(GSVideoView videoView) {
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
    }

    /**
     * Opens a session (an id or a downloaded file) and starts it: onInit, then onVideoStart and
     * onPlayResume.
     */
    public void play(String path, final OnOLPlayListener listener, String param, boolean isLive) {
        // The path, param and isLive arguments are ignored, so every session opens the same way,
        // with the same length from position 0, where the real SDK opens the session they name.
        handler.removeCallbacks(tick);
        this.listener = listener;
        this.position = 0;
        this.playing = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (GSOLPlayer.this.listener != listener) {
                    return;
                }
                listener.onInit(0, false, DEFAULT_DURATION, new ArrayList<DocInfo>());
                listener.onVideoStart();
                start();
            }
        });
    }

    private void start() {
        if (listener == null || playing) {
            return;
        }
        playing = true;
        since = SystemClock.uptimeMillis();
        listener.onPlayResume();
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        catchUp();
        playing = false;
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onPlayPause();
        }
    }

    public void resume() {
        start();
    }

    public void seekTo(int position) {
        catchUp();
        this.position = Math.max(0, Math.min(DEFAULT_DURATION, position));
        if (listener != null) {
            listener.onSeek((int) this.position);
        }
    }

    public void setSpeed(PlaySpeed speed, OnTaskRet ret) {
        catchUp();
        this.speed = speed.getValue();
        if (ret != null) {
            ret.onTaskRet(true, 0, speed.name());
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        boolean wasOpen = listener != null;
        playing = false;
        if (wasOpen) {
            listener.onPlayStop();
        }
    }

    public void release() {
        handler.removeCallbacks(tick);
        playing = false;
        listener = null;
    }
}
