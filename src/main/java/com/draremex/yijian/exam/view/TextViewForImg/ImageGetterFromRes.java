package com.draremex.yijian.exam.view.TextViewForImg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Images whose source names a drawable resource of the app (e.g. src="exam_right").
 */
public class ImageGetterFromRes extends BaseImageGetter {

    private TextView textView;

    public ImageGetterFromRes(Context context, TextView textView) {
        super(context);
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return fitBounds(textView.getResources().getDrawable(id));
    }
}
