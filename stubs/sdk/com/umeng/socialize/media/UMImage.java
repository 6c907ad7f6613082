/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize): an image to share, from a resource or
 * a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Context context;
    private int resId;
    private Bitmap bitmap;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }
}
