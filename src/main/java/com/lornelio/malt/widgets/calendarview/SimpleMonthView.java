/*
 * Draws one month by hand on a canvas: a header row of weekday names, then day numbers in seven
 * equal columns starting from the configured first weekday. setMonthParams sets the year, month,
 * week start and selected day, then requests a new layout because the number of rows can change.
 * onMeasure sizes the view to one header row plus the day rows the month needs. onDraw and dayAt
 * use the same grid math through firstColumn and daysInMonth, so a tap maps back to the day drawn
 * under it. Marked days come from the data model given to init.
 */
package com.lornelio.malt.widgets.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * One month as a grid of days under a row of weekday names. The picked day is drawn in a filled
 * circle, marked days get a dot under the number, and a tap on a day goes to the listener.
 */
public class SimpleMonthView extends View {
    /**
     * Short weekday names indexed from Sunday, so index 0 pairs with Calendar.SUNDAY, which is 1.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnDayClickListener {
        void onDayClick(SimpleMonthView view, ViewPagerAdapter.CalendarDay day);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DayPickerView.DataModel dataModel;
    private OnDayClickListener listener;
    private int year;
    private int month;
    /**
     * A Calendar day-of-week constant from 1 to 7, used as the leftmost column.
     */
    private int weekStart = Calendar.SUNDAY;
    private ViewPagerAdapter.CalendarDay selectedDay;
    private int rowHeight;

    public SimpleMonthView(Context context) {
        this(context, null);
    }

    public SimpleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Each row, the header included, is 40 dp tall, converted to pixels here.
        rowHeight = (int) (40 * density);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        selectedPaint.setColor(Color.parseColor("#FF9600"));
        markPaint.setColor(Color.parseColor("#FF9600"));
        // Until setMonthParams runs, the view shows the current month.
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH);
    }

    public void init(Context context, DayPickerView.DataModel dataModel) {
        this.dataModel = dataModel;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    /** Keys: "year", "month" (0-based), "week_start" (Calendar day), "selected_date" (CalendarDay). */
    public void setMonthParams(HashMap<String, Object> params) {
        // A key that is missing or of another type leaves the current value. The selected date is
        // the exception and becomes null when it is absent.
        if (params.get("year") instanceof Integer) year = (Integer) params.get("year");
        if (params.get("month") instanceof Integer) month = (Integer) params.get("month");
        if (params.get("week_start") instanceof Integer) weekStart = (Integer) params.get("week_start");
        Object selected = params.get("selected_date");
        selectedDay = selected instanceof ViewPagerAdapter.CalendarDay ? (ViewPagerAdapter.CalendarDay) selected : null;
        requestLayout();
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so only the year, month and day set next affect the result.
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column (0..6) of the first day of the month. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Example: with the week starting Monday (2) and the first of the month a Sunday (1), (1 -
        // 2 + 7) % 7 = 6, the last column. Adding 7 keeps the value non-negative before the
        // modulo.
        return (calendar.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    private int rows() {
        // Ceiling division of the cells used: a first column of 6 with 31 days gives (6 + 31 + 6)
        // / 7 = 6 rows.
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored and the height comes from the content; the extra row is the
        // weekday header.
        setMeasuredDimension(width, rowHeight * (rows() + 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        // The ascent is negative, so subtracting half of descent plus ascent puts the baseline
        // where the glyphs sit centred in a row.
        float baseline = rowHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < 7; i++) {
            // Example: with the week starting Monday (2), the names are taken from index 1 up to
            // 6, then 0, so Sunday comes last.
            canvas.drawText(WEEKDAYS[(weekStart - 1 + i) % 7], cell * i + cell / 2, baseline, textPaint);
        }
        int column = firstColumn();
        int days = daysInMonth();
        for (int day = 1; day <= days; day++) {
            // index counts cells from the top left of the day grid; index / 7 is the row, and the
            // + 1 below skips the header.
            int index = column + day - 1;
            float cx = cell * (index % 7) + cell / 2;
            float top = rowHeight * (index / 7 + 1);
            ViewPagerAdapter.CalendarDay current = new ViewPagerAdapter.CalendarDay(year, month, day);
            // Matches by year, month and day through CalendarDay.equals; a null selected day never
            // matches.
            if (current.equals(selectedDay)) {
                canvas.drawCircle(cx, top + rowHeight / 2f, rowHeight * 0.4f, selectedPaint);
            }
            canvas.drawText(String.valueOf(day), cx, top + baseline, textPaint);
            if (isMarked(current)) {
                // A small dot near the bottom of the cell, under the number.
                canvas.drawCircle(cx, top + rowHeight * 0.85f, rowHeight * 0.06f, markPaint);
            }
        }
    }

    private boolean isMarked(ViewPagerAdapter.CalendarDay day) {
        List<ViewPagerAdapter.CalendarDay> marked = dataModel == null ? null : dataModel.markedDays;
        return marked != null && marked.contains(day);
    }

    /** The day under a point of this view, or null outside the days. */
    ViewPagerAdapter.CalendarDay dayAt(float x, float y) {
        // Subtracting one removes the header row, so a touch on the weekday names gives a negative
        // row and no day.
        int row = (int) (y / rowHeight) - 1;
        int col = (int) (x / (getWidth() / 7f));
        if (row < 0 || col < 0 || col > 6) {
            return null;
        }
        // Reverses the index of onDraw: for example, with a first column of 6, row 0 column 6
        // gives day 1.
        int day = row * 7 + col - firstColumn() + 1;
        if (day < 1 || day > daysInMonth()) {
            return null;
        }
        return new ViewPagerAdapter.CalendarDay(year, month, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP picks a day, and it is consumed even when it falls outside the days.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ViewPagerAdapter.CalendarDay day = dayAt(event.getX(), event.getY());
            if (day != null && listener != null) {
                listener.onDayClick(this, day);
            }
            return true;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the rest of the gesture,
        // including the ACTION_UP.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
