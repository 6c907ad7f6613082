/*
 * Stand-in for libVLC (org.videolan.libvlc.util): file to URI.
 */
package org.videolan.libvlc.util;

import android.net.Uri;

import java.io.File;

public class AndroidUtil {

    public static Uri FileToUri(File file) {
        return Uri.fromFile(file);
    }
}
