/*
 * Immutable value for one calendar day, built from year, month and day or from a Date read through
 * the default Calendar. equals and hashCode compare only the three fields, so two Dates at
 * different times on the same day give equal values; the calendar view relies on this when it
 * compares days with today and with the selection.
 */
package com.draremex.yijian.widget.calendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * One day of the calendar (year, month 0-11 as in Calendar, day of month), independent of the
 * time of day.
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay today() {
        return from(new Date());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The start of this day in the default time zone. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time fields so the result starts at midnight; with the default lenient
        // Calendar an out-of-range field rolls over, so month 12 becomes January of the next year.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // For valid days, month * 100 + day stays below 10000, so different days never collide:
        // year 2024, month 2, day 5 gives 20240205.
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        // The month is printed 1-based, so month 0 shows as 1.
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
