/*
 * The constructor inflates the layout, builds the week-day header and 42 clickable day cells, then
 * shows the current month. showMonth fills mDays with the 42 days in grid order, and
 * invalidateDecorators redraws every cell from mDays, mCurrentMonth, mSelectedDate and the
 * decorators, so any change to those fields must be followed by invalidateDecorators. Month
 * changes made with the header buttons notify the month listener; setSelectedDate and the first
 * display do not.
 */
package com.draremex.yijian.widget.calendarview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month calendar: a header with the month, the buttons to the previous and next month and the
 * tomato (points) count, the week days, and six rows of days. Tapping a day of the shown month
 * selects it and tells the OnDateSelectedListener; decorators set the look of the selected day.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int WEEKS = 6;
    private static final int DAYS_PER_WEEK = 7;

    private final TextView mTvMonth;
    private final TextView mTvTomatoSize;
    /**
     * Parallel arrays: the view at an index shows the day at the same index, filled row by row,
     * one week per row.
     */
    private final TextView[] mDayViews = new TextView[WEEKS * DAYS_PER_WEEK];
    private final CalendarDay[] mDays = new CalendarDay[WEEKS * DAYS_PER_WEEK];

    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    /** The selected day's background while no decorator sets one. */
    private final Drawable mSelectionDrawable;

    /** The first day of the shown month. */
    private CalendarDay mCurrentMonth;
    /**
     * Null until a day is tapped or set. It may lie outside the shown month, and then no cell is
     * marked selected.
     */
    private CalendarDay mSelectedDate;

    private OnDateSelectedListener mOnDateSelectedListener;
    private OnMonthChangedListener mOnMonthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSelectionDrawable = getResources().getDrawable(R.drawable.calendar_selected_day);
        inflate(context, R.layout.view_material_calendar, this);
        mTvMonth = (TextView) findViewById(R.id.tv_calendar_month);
        mTvTomatoSize = (TextView) findViewById(R.id.tv_calendar_tomato_size);
        findViewById(R.id.tv_calendar_previous).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A month of -1 or 12 is passed on as is; the lenient Calendar in showMonth rolls
                // it into the previous or next year, so January minus one gives December of the
                // year before.
                showMonth(mCurrentMonth.getYear(), mCurrentMonth.getMonth() - 1, true);
            }
        });
        findViewById(R.id.tv_calendar_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(mCurrentMonth.getYear(), mCurrentMonth.getMonth() + 1, true);
            }
        });
        LinearLayout weekDays = (LinearLayout) findViewById(R.id.ll_calendar_week_days);
        for (String name : getResources().getStringArray(R.array.calendar_week_days)) {
            weekDays.addView(cell(context, name));
        }
        LinearLayout days = (LinearLayout) findViewById(R.id.ll_calendar_days);
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int i = 0; i < DAYS_PER_WEEK; i++) {
                // Copied into a final local so each click listener keeps its own cell index.
                final int index = week * DAYS_PER_WEEK + i;
                TextView dayView = cell(context, "");
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(index);
                    }
                });
                mDayViews[index] = dayView;
                row.addView(dayView);
            }
            days.addView(row);
        }
        CalendarDay today = CalendarDay.today();
        // The first display does not notify anyone; no listener can be set yet at this point.
        showMonth(today.getYear(), today.getMonth(), false);
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        // Cells are 36 dp tall and share the row width equally through zero width and weight 1.
        int height = (int) (36 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LayoutParams(0, height, 1));
        return view;
    }

    private void showMonth(int year, int month, boolean notify) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Read back through from, so mCurrentMonth holds the year and month after any rollover.
        mCurrentMonth = CalendarDay.from(calendar.getTime());
        mTvMonth.setText(getResources().getString(R.string.calendar_month,
                mCurrentMonth.getYear(), mCurrentMonth.getMonth() + 1));
        // the rows start on the Sunday on or before the first day of the month
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // DAY_OF_WEEK counts Sunday as 1, so a month that starts on a Wednesday (4) begins the
        // grid three days earlier. With at most six leading days plus 31 days of the month, the 42
        // cells always hold the whole month.
        for (int i = 0; i < mDays.length; i++) {
            mDays[i] = CalendarDay.from(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        invalidateDecorators();
        if (notify && mOnMonthChangedListener != null) {
            mOnMonthChangedListener.onMonthChanged(this, mCurrentMonth);
        }
    }

    private boolean inCurrentMonth(CalendarDay day) {
        return day.getYear() == mCurrentMonth.getYear() && day.getMonth() == mCurrentMonth.getMonth();
    }

    private void onDayClicked(int index) {
        CalendarDay day = mDays[index];
        // Cells of neighbouring months show no number and are disabled; this check also rejects
        // them here.
        if (!inCurrentMonth(day)) {
            return;
        }
        mSelectedDate = day;
        invalidateDecorators();
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    /** Selects that day and shows its month; listeners are not told. */
    public void setSelectedDate(Date date) {
        // Set before showMonth so the redraw inside it already marks the new day.
        mSelectedDate = CalendarDay.from(date);
        showMonth(mSelectedDate.getYear(), mSelectedDate.getMonth(), false);
    }

    /** The selected day, or null when none is. */
    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mOnMonthChangedListener = listener;
    }

    /** Shows the tomato (points) count in the header. */
    public void setTomatoSize(String size) {
        mTvTomatoSize.setText(getResources().getString(R.string.calendar_tomato_size, size));
    }

    public void addDecorators(DayViewDecorator... decorators) {
        // Decorators are applied in the order they were added, so for the same day a later
        // decorator's drawable replaces an earlier one's.
        mDecorators.addAll(Arrays.asList(decorators));
        invalidateDecorators();
    }

    public void removeDecorators() {
        mDecorators.clear();
        invalidateDecorators();
    }

    /** Draws the days again, asking every decorator about each of them. */
    public void invalidateDecorators() {
        // Today is worked out again on every redraw, so its highlight follows the date at the time
        // of drawing.
        CalendarDay today = CalendarDay.today();
        for (int i = 0; i < mDays.length; i++) {
            CalendarDay day = mDays[i];
            TextView view = mDayViews[i];
            boolean inMonth = inCurrentMonth(day);
            view.setText(inMonth ? String.valueOf(day.getDay()) : "");
            view.setEnabled(inMonth);
            view.setSelected(inMonth && day.equals(mSelectedDate));
            // The selected day's white text takes precedence over today's primary colour.
            view.setTextColor(getResources().getColor(day.equals(mSelectedDate) ? R.color.white
                    : day.equals(today) ? R.color.colorPrimary : R.color.text_dark));
            // A fresh facade for each day, so a drawable set for one day never carries over to the
            // next.
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : mDecorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            Drawable selection = facade.getSelectionDrawable() != null ? facade.getSelectionDrawable() : mSelectionDrawable;
            // Only the selected cell gets a background, and other cells are cleared to null.
            // newDrawable gives that cell its own drawable built from the shared constant state.
            view.setBackground(view.isSelected() ? selection.getConstantState().newDrawable() : null);
        }
    }
}
