/*
 * Stand-in for the VLC player's string helpers (org.videolan.vlc.util).
 */
package org.videolan.vlc.util;

import java.util.Locale;

public class Strings {

    /**
     * Milliseconds as [h:]mm:ss, with a leading "-" for negative values: 65000 gives "01:05" and
     * 3725000 gives "1:02:05".
     */
    public static String millisToString(long millis) {
        boolean negative = millis < 0;
        millis = Math.abs(millis) / 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours = (int) millis;
        String time = hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, min, sec)
                : String.format(Locale.US, "%02d:%02d", min, sec);
        return negative ? "-" + time : time;
    }
}
