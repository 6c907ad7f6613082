/*
 * Stand-in for libVLC (org.videolan.libvlc): only the player events that PlaybackService.Callback
 * receives; the stand-in PlaybackService does the playing.
 */
package org.videolan.libvlc;

public class MediaPlayer {

    public static class Event {
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int TimeChanged = 0x10b;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }
}
