package com.draremex.yijian.widget.calendarview;

import android.support.annotation.NonNull;

/**
 * Told when the user taps a day of the shown month.
 */
public interface OnDateSelectedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
