/*
 * Stand-in for the maker's player library com.draremex.mediaplayer (not served, not in the
 * tree): the player interface its callers use. No video is decoded: the player made by Factory
 * keeps a position and a length and reports the events below as if it played.
 */
package com.draremex.mediaplayer;

import android.content.Context;
import android.view.SurfaceView;

public interface IMediaPlayer {

    /**
     * Player events, all delivered on the main thread.
     */
    interface MediaEventListener {
        void onBuffering();

        /**
         * The media is ready: the position it starts at and its length, both in milliseconds.
         */
        void onReady(int position, int duration);

        void onPlay();

        void onPause();

        void onNetWorse();

        void onError(Exception e);

        void onPositionChanged(int duration, int position, int buffered);

        void onVideoSize(int width, int height);

        void onComplete();
    }

    class Factory {
        public static IMediaPlayer createMediaPlayer(Context context) {
            return new StandInMediaPlayer();
        }
    }

    void setMediaEventListener(MediaEventListener listener);

    void setSurface(SurfaceView surfaceView);

    /**
     * Loads the media and starts playing it.
     */
    void setMedia(Media media);

    void seekTo(long position);

    boolean isPlaying();

    boolean isBuffering();

    long getCurrentPosition();

    long getDuration();

    void pause();

    void resume();

    void stop();

    void setMute(boolean mute);
}
