package com.draremex.yijian.widget.calendarview;

/**
 * Told when the calendar turns to another month; date is the first day of that month.
 */
public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
