/*
 * Builds one SimpleMonthView per page on demand. Each page's month is the data model's first month
 * offset by the page position, and the page gets the selected day and the locale's first weekday.
 * The adapter is every page's day click listener. A tap writes the day into the shared data model,
 * then notifyDataSetChanged together with POSITION_NONE makes the pager rebuild its pages so the
 * new selection is drawn. CalendarDay is the day value type of the package, compared and hashed by
 * year, month and day. SelectedDays holds the two ends of a range.
 */
package com.lornelio.malt.widgets.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * One page per month for DayPickerVp, from the data model's first month on; a tapped day becomes
 * the selected day and goes to the controller.
 */
public class ViewPagerAdapter extends PagerAdapter implements SimpleMonthView.OnDayClickListener {
    private final Context context;
    private final CalendarController controller;
    private final DayPickerView.DataModel dataModel;

    public ViewPagerAdapter(Context context, CalendarController controller, DayPickerView.DataModel dataModel) {
        this.context = context;
        this.controller = controller;
        this.dataModel = dataModel;
    }

    @Override
    public int getCount() {
        // A negative month count gives no pages, as does a missing model.
        return dataModel == null ? 0 : Math.max(dataModel.monthCount, 0);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SimpleMonthView view = new SimpleMonthView(context);
        view.init(context, dataModel);
        // Months are counted from the start month and split into years: start month 10 (November)
        // at position 3 gives 13, so the page shows month 1 (February) of the next year.
        int months = dataModel.startMonth + position;
        HashMap<String, Object> params = new HashMap<>();
        params.put("year", dataModel.startYear + months / 12);
        params.put("month", months % 12);
        params.put("selected_date", dataModel.selectedDay);
        // The locale decides the first column; some locales start on Sunday and others on Monday.
        params.put("week_start", Calendar.getInstance().getFirstDayOfWeek());
        view.setMonthParams(params);
        view.setOnDayClickListener(this);
        // The page view itself is the key object that isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as stale on each notifyDataSetChanged, so the pager
        // destroys and re-creates them with the new selected day.
        return POSITION_NONE;
    }

    @Override
    public void onDayClick(SimpleMonthView view, CalendarDay day) {
        // The data model is shared with whoever built the adapter, so the pick stays in it after
        // the pages are rebuilt.
        dataModel.selectedDay = day;
        notifyDataSetChanged();
        if (controller != null) {
            controller.onDaySelected(day);
        }
    }

    /** A day; month is 0-based as in Calendar. */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = 1L;
        public int year;
        public int month;
        public int dayOfMonth;

        /** Today. */
        public CalendarDay() {
            this(System.currentTimeMillis());
        }

        public CalendarDay(long timeMillis) {
            Calendar calendar = Calendar.getInstance();
            // Uses the default time zone, so the day is the local calendar day of that instant.
            calendar.setTimeInMillis(timeMillis);
            set(calendar);
        }

        public CalendarDay(Calendar calendar) {
            set(calendar);
        }

        public CalendarDay(int year, int month, int dayOfMonth) {
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        private void set(Calendar calendar) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        }

        /** Midnight of this day. */
        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            // clear zeroes the time fields, so the date is local midnight rather than carrying the
            // current clock time.
            calendar.clear();
            calendar.set(year, month, dayOfMonth);
            return calendar.getTime();
        }

        public Date toDate() {
            return getDate();
        }

        @Override
        public int compareTo(CalendarDay other) {
            // Orders by year, then month, then day.
            if (year != other.year) return year < other.year ? -1 : 1;
            if (month != other.month) return month < other.month ? -1 : 1;
            if (dayOfMonth != other.dayOfMonth) return dayOfMonth < other.dayOfMonth ? -1 : 1;
            return 0;
        }

        public boolean isBefore(CalendarDay other) {
            // A null day counts as neither before nor after.
            return other != null && compareTo(other) < 0;
        }

        public boolean isAfter(CalendarDay other) {
            return other != null && compareTo(other) > 0;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality agrees with compareTo; the instanceof check also keeps null and other types
            // from reaching compareTo.
            return obj instanceof CalendarDay && compareTo((CalendarDay) obj) == 0;
        }

        @Override
        public int hashCode() {
            // Equal days give equal hashes: year 1, month 0, day 1 gives (12 + 0) * 31 + 1 = 373.
            return (year * 12 + month) * 31 + dayOfMonth;
        }

        @Override
        public String toString() {
            // The printed month is 1-based, so month 0 prints as 1.
            return year + "-" + (month + 1) + "-" + dayOfMonth;
        }
    }

    /** The first and last day of a picked range. */
    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 1L;
        public K first;
        public K last;
    }
}
