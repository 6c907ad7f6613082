/*
 * Stand-in for the maker's player library com.draremex.mediaplayer: the player behind
 * IMediaPlayer.Factory. It decodes nothing. Loading a media makes it ready at once with a length
 * of DEFAULT_DURATION; while playing, the position follows the clock, a position event goes out
 * every second and the end of the length completes the media.
 */
package com.draremex.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

/**
 * Playback here is only a position moved by the uptime clock in catchUp and the tick, so nothing
 * reaches the screen or speaker: setSurface and setMute ignore their arguments and isBuffering is
 * always false, where a real player draws into the surface, silences sound and reports buffering
 * while it waits for data.
 */
class StandInMediaPlayer implements IMediaPlayer {

    /**
     * Length every media gets, in milliseconds.
     */
    static long DEFAULT_DURATION = 10 * 60 * 1000;

    private static final long TICK = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaEventListener listener;
    private Media media;
    private boolean playing;
    private long position;
    private long duration;
    /**
     * Clock time at which position was last brought up to date while playing.
     */
    private long since;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            catchUp();
            if (position >= duration) {
                position = duration;
                playing = false;
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            if (listener != null) {
                listener.onPositionChanged((int) duration, (int) position, (int) duration);
            }
            handler.postDelayed(this, TICK);
        }
    };

    private void catchUp() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            position = Math.min(duration, position + now - since);
        }
        since = now;
    }

    @Override
    public void setMediaEventListener(MediaEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSurface(SurfaceView surfaceView) {
    }

    @Override
    public void setMedia(Media media) {
        handler.removeCallbacks(tick);
        this.media = media;
        this.position = 0;
        this.duration = DEFAULT_DURATION;
        this.playing = false;
        if (listener != null) {
            listener.onBuffering();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (StandInMediaPlayer.this.media == null) {
                    return;
                }
                if (listener != null) {
                    listener.onReady((int) position, (int) duration);
                }
                start();
            }
        });
    }

    private void start() {
        if (media == null || playing) {
            return;
        }
        playing = true;
        since = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onPlay();
        }
        handler.postDelayed(tick, TICK);
    }

    @Override
    public void seekTo(long position) {
        catchUp();
        this.position = Math.max(0, Math.min(duration, position));
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isBuffering() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        catchUp();
        return position;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        catchUp();
        playing = false;
        handler.removeCallbacks(tick);
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void stop() {
        catchUp();
        playing = false;
        media = null;
        handler.removeCallbacks(tick);
    }

    @Override
    public void setMute(boolean mute) {
    }
}
