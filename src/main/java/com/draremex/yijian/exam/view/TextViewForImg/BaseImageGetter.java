package com.draremex.yijian.exam.view.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Base of the image getters TiikuDataView picks by source: keeps the width cap and the layout flag
 * the view hands on, and sizes each drawable to them.
 */
public abstract class BaseImageGetter implements Html.ImageGetter {

    protected Context context;
    protected int maxImageWidth = 100;
    protected boolean isNotChange;

    public BaseImageGetter(Context context) {
        this.context = context;
    }

    public void setMaxImageWidth(int maxImageWidth) {
        this.maxImageWidth = maxImageWidth;
    }

    public void setIsNotChange(boolean isNotChange) {
        this.isNotChange = isNotChange;
    }

    /**
     * Sets the bounds from the drawable's own size, scaled down (keeping its proportions) to the
     * width cap when wider; returns the drawable, or null when there is none.
     */
    protected Drawable fitBounds(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        if (maxImageWidth > 0 && width > maxImageWidth) {
            height = height * maxImageWidth / width;
            width = maxImageWidth;
        }
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
