/*
 * Stand-in for the VLC player's libVLC holder (org.videolan.vlc.util).
 */
package org.videolan.vlc.util;

import org.videolan.libvlc.LibVLC;

public class VLCInstance {

    private static LibVLC instance;

    public static synchronized LibVLC get() {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }
}
