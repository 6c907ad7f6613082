package com.draremex.yijian.exam.view.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Images whose source is a file path on the device's storage.
 */
public class ImageGetterFromSDCard extends BaseImageGetter {

    public ImageGetterFromSDCard(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawable(String source) {
        return fitBounds(Drawable.createFromPath(source));
    }
}
