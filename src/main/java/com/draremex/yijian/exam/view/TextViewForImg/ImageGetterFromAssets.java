package com.draremex.yijian.exam.view.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Images whose source is a path in the app's assets (TiikuDataView prefixes "images/").
 */
public class ImageGetterFromAssets extends BaseImageGetter {

    public ImageGetterFromAssets(Context context) {
        super(context);
    }

    @Override
    public Drawable getDrawable(String source) {
        try (InputStream in = context.getAssets().open(source)) {
            return fitBounds(Drawable.createFromStream(in, source));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
