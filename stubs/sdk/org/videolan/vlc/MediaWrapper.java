/*
 * Stand-in for the VLC player's media wrapper (org.videolan.vlc, an app class, not a library):
 * the location and title of one item of the playlist.
 */
package org.videolan.vlc;

import android.net.Uri;

import org.videolan.libvlc.Media;

public class MediaWrapper {

    private final Uri uri;
    private long lastModified;
    private String title;

    public MediaWrapper(Media media) {
        this.uri = media.getUri();
    }

    public MediaWrapper(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public String getLocation() {
        return uri == null ? null : uri.toString();
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
