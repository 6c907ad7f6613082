/*
 * Stand-in for libVLC (org.videolan.libvlc): a media item, known only by its location; parsing
 * reads nothing.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {

    /**
     * A media event, as PlaybackService.Callback receives it.
     */
    public static class Event {
        public static final int ParsedChanged = 3;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void parse() {
    }

    public void release() {
    }
}
