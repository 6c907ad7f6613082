package com.draremex.yijian.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.draremex.yijian.R;
import com.draremex.yijian.widget.calendarview.CalendarDay;
import com.draremex.yijian.widget.calendarview.DayViewDecorator;
import com.draremex.yijian.widget.calendarview.DayViewFacade;

/**
 * Gives every day of the points calendar the app's selection background (a tomato-coloured
 * circle), shown on the selected day.
 */
public class MySelectorDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public MySelectorDecorator(Context context) {
        drawable = context.getResources().getDrawable(R.drawable.integral_calendar_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
