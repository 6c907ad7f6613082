package com.draremex.yijian.widget.calendarview;

import android.graphics.drawable.Drawable;

/**
 * What a decorator may set on a day: the drawable behind the day while it is selected.
 */
public class DayViewFacade {

    private Drawable selectionDrawable;

    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }
}
