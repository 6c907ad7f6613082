package com.draremex.yijian.widget.calendarview;

/**
 * Changes how some days look: shouldDecorate picks the days, decorate sets their look on the
 * facade.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
