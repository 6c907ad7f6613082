/*
 * Stand-in for the VLC player's helpers (org.videolan.vlc.util): opening a stream plays it in the
 * PlaybackService stand-in.
 */
package org.videolan.vlc.util;

import android.content.Context;
import android.net.Uri;

import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;

public class Util {

    public static void openStream(Context context, final String uri) {
        new PlaybackServiceActivity.Helper(context, new PlaybackService.Client.Callback() {
            @Override
            public void onConnected(PlaybackService service) {
                service.load(new MediaWrapper(Uri.parse(uri)));
            }

            @Override
            public void onDisconnected() {
            }
        }).onStart();
    }
}
