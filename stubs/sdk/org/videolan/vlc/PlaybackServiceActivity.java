/*
 * Stand-in for the VLC player's PlaybackServiceActivity (org.videolan.vlc): its Helper connects
 * a screen to the one PlaybackService of the process. Connecting is posted to the main thread,
 * as a bound service's connection would be.
 */
package org.videolan.vlc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PlaybackServiceActivity {

    public static class Helper {

        private final PlaybackService.Client.Callback callback;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean connected;

        public Helper(Context context, PlaybackService.Client.Callback callback) {
            this.callback = callback;
        }

        public void onStart() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!connected) {
                        connected = true;
                        callback.onConnected(PlaybackService.get());
                    }
                }
            });
        }

        public void onStop() {
            if (connected) {
                connected = false;
                callback.onDisconnected();
            }
        }
    }
}
