/*
 * Stand-in for the VLC player's PlaybackService (org.videolan.vlc, an app class whose libVLC
 * loads native code that the JVM host can't). One instance per process, reached through
 * PlaybackServiceActivity.Helper. It decodes nothing: a loaded item has a length of
 * DEFAULT_LENGTH, and while playing the time follows the clock (times the rate), the callbacks
 * hear updateProgress every second, and the end of an item moves on to the next one.
 */
package org.videolan.vlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class PlaybackService {

    /**
     * Listener of the playback state.
     */
    public interface Callback {
        void update();

        void updateProgress();

        /**
         * Nothing in this stub calls onMediaEvent, so a callback never gets
         * Media.Event.ParsedChanged, which libVLC reports after parsing a media item.
         */
        void onMediaEvent(Media.Event event);

        void onMediaPlayerEvent(MediaPlayer.Event event);

        void end();
    }

    /**
     * A client bound to the service.
     */
    public static class Client {
        public interface Callback {
            void onConnected(PlaybackService service);

            void onDisconnected();
        }
    }

    /**
     * Length of every item, in milliseconds.
     */
    public static long DEFAULT_LENGTH = 10 * 60 * 1000;

    private static final long TICK = 1000;

    private static PlaybackService instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private final List<MediaWrapper> playlist = new ArrayList<>();
    private int index = -1;
    private boolean playing;
    private long time;
    private long since;
    private float rate = 1.0f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            catchUp();
            if (time >= DEFAULT_LENGTH) {
                time = DEFAULT_LENGTH;
                // EndReached, Playing, Paused and Stopped are the only player events this stub
                // sends; it never sends TimeChanged, which libVLC raises as playback moves, so
                // callbacks see progress only through updateProgress.
                playerEvent(MediaPlayer.Event.EndReached);
                next();
                return;
            }
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.updateProgress();
            }
            handler.postDelayed(this, TICK);
        }
    };

    static synchronized PlaybackService get() {
        if (instance == null) {
            instance = new PlaybackService();
        }
        return instance;
    }

    private void catchUp() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            time = Math.min(DEFAULT_LENGTH, time + (long) ((now - since) * rate));
        }
        since = now;
    }

    private void playerEvent(int type) {
        MediaPlayer.Event event = new MediaPlayer.Event(type);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onMediaPlayerEvent(event);
            callback.update();
        }
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Replaces the playlist and plays the item at position.
     */
    public void load(List<MediaWrapper> list, int position) {
        playlist.clear();
        playlist.addAll(list);
        playIndex(position);
    }

    public void load(MediaWrapper media) {
        List<MediaWrapper> list = new ArrayList<>();
        list.add(media);
        load(list, 0);
    }

    public void playIndex(int position) {
        handler.removeCallbacks(tick);
        if (position < 0 || position >= playlist.size()) {
            stop();
            return;
        }
        index = position;
        time = 0;
        playing = false;
        play();
    }

    public void play() {
        if (index < 0 || playing) {
            return;
        }
        playing = true;
        since = SystemClock.uptimeMillis();
        playerEvent(MediaPlayer.Event.Playing);
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        catchUp();
        playing = false;
        handler.removeCallbacks(tick);
        playerEvent(MediaPlayer.Event.Paused);
    }

    public void stop() {
        catchUp();
        handler.removeCallbacks(tick);
        playing = false;
        index = -1;
        time = 0;
        playerEvent(MediaPlayer.Event.Stopped);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.end();
        }
    }

    public void next() {
        playIndex(index + 1);
    }

    public void previous() {
        playIndex(Math.max(0, index - 1));
    }

    public boolean hasMedia() {
        return index >= 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public MediaWrapper getCurrentMediaWrapper() {
        return index < 0 ? null : playlist.get(index);
    }

    public int getCurrentMediaPosition() {
        return index;
    }

    public long getTime() {
        catchUp();
        return time;
    }

    public long getLength() {
        return index < 0 ? 0 : DEFAULT_LENGTH;
    }

    public void seek(long position) {
        catchUp();
        time = Math.max(0, Math.min(getLength(), position));
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.updateProgress();
        }
    }

    public void setRate(float rate) {
        catchUp();
        this.rate = rate;
    }

    public float getRate() {
        return rate;
    }
}
