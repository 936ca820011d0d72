/*
 * Supplies a RecyclerView with one SimpleMonthView per month, monthCount in all, from a DataModel
 * it shares with other calendar views and fills in place. The constructor defaults the start year,
 * start month and begin day from today, and initData then sets the last selectable day to the
 * begin day plus maxDays (366 when zero), rejects a result before today, and defaults monthCount
 * to 12 and the label. onBindViewHolder turns each position into a year and zero-based month and
 * passes them, with the selection state and week start, to the view as a map. CalendarDay is a
 * year, month and day value ordered field by field.
 */
package com.lornelio.malt.widgets.calendarview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.baby.DisplayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> implements SimpleMonthView.OnDayClickListener {
    protected static final int MONTHS_IN_YEAR = 12;
    private static final int screenWidthl = 0;
    private static final int MAX_DAYS = 366;
    private final Context mContext;
    private final CalendarController mController;
    private final ViewPagerAdapter.CalendarDay mToday;
    private DayPickerView.DataModel dataModel;
    private Calendar calendar;
    private ViewPagerAdapter.CalendarDay selectedBeginDay;
    private ViewPagerAdapter.CalendarDay mMaxSelectableDay;
    private List<ViewPagerAdapter.CalendarDay> selectdDays = new ArrayList<>();

    public SimpleMonthAdapter(Context context, CalendarController controller, DayPickerView.DataModel dataModel) {
        mContext = context;
        mController = controller;
        this.dataModel = dataModel;
        // Captured once, so today stays fixed for the adapter's lifetime.
        mToday = new ViewPagerAdapter.CalendarDay(System.currentTimeMillis());

        int month = dataModel.startMonth;

        if (dataModel.startYear == 0) {
            dataModel.startYear = mToday.year;
        }
        // Tests the value read before any change; a startMonth of 0 counts as unset and is
        // replaced by today's month.
        if (month == 0) {
            dataModel.startMonth = mToday.month;
        }

        // With no startDay the selectable window is measured from today.
        if (this.dataModel.startDay == null) {
            selectedBeginDay = mToday;
        } else {
            selectedBeginDay = this.dataModel.startDay;
        }
        notifyDataSetChanged();
        initData();
    }

    private void initData() {
        calendar = Calendar.getInstance();
        // calendar ends up holding the maximum selectable day and is kept for the week start used
        // in onBindViewHolder.
        calendar.setTime(selectedBeginDay.toDate());

        if (dataModel.maxDays == 0) {
            // Example: with maxDays 0 and a begin day of today, the maximum lies 366 days ahead.
            calendar.add(Calendar.DATE, MAX_DAYS);
        } else {
            calendar.add(Calendar.DATE, dataModel.maxDays);
        }
        mMaxSelectableDay = new ViewPagerAdapter.CalendarDay(calendar.getTimeInMillis());
        dataModel.maxSelectableDay = mMaxSelectableDay;

        if (dataModel.dataList == null) dataModel.dataList = new ArrayList<>();

        ViewPagerAdapter.SelectedDays<ViewPagerAdapter.CalendarDay> selectedDays = dataModel.selectedDays;

        // These fallbacks read calendar after the addition, so they take the year and month of the
        // maximum selectable day, not of today.
        if (dataModel.startYear <= 0) {
            dataModel.startYear = calendar.get(Calendar.YEAR);
        }

        if (dataModel.startMonth < 0) {
            dataModel.startMonth = calendar.get(Calendar.MONTH);
        }

        // Thrown when startDay lies so far in the past that begin plus maxDays still falls before
        // today.
        if (dataModel.maxSelectableDay.isBefore(mToday)) {
            throw new IllegalArgumentException("可选的最大日期不能早于今天");
        }

        if (dataModel.monthCount <= 0) {
            dataModel.monthCount = MONTHS_IN_YEAR;
        }

        if (dataModel.label == null) {
            dataModel.label  = "标签";
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflates without a parent; viewType is ignored because every item is a month.
        final View v = View.inflate(mContext, R.layout.item_calendar, null);
        SimpleMonthView simpleMonthView = ((SimpleMonthView) v.findViewById(R.id.dd));
        simpleMonthView.init(mContext, dataModel);
        return new SimpleMonthAdapter.ViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(final SimpleMonthAdapter.ViewHolder holder, final int position) {
        SimpleMonthView v = holder.simpleMonthView;
        // Fixes each month's width to the screen width, replacing the MATCH_PARENT params set in
        // ViewHolder.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth(mContext), LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);

        HashMap<String, Object> drawingParams = new HashMap<>();

        //得到月，得到当前的年 day, month
        int iterationMonth = dataModel.startMonth + position % MONTHS_IN_YEAR; //当前的月份
        int realMonth = iterationMonth % MONTHS_IN_YEAR;
        int realYear = position / MONTHS_IN_YEAR + dataModel.startYear + iterationMonth / MONTHS_IN_YEAR;

        // The view gets its state only through these string keys, so a key renamed here must be
        // renamed where the view reads it.
        drawingParams.put("selected_date", dataModel.selectedDay);
        drawingParams.put("selected_begin_date", selectedBeginDay);
        drawingParams.put("selected_selected_days", selectdDays);
        drawingParams.put("year", realYear);
        drawingParams.put("month", realMonth);
        drawingParams.put("week_start", calendar.getFirstDayOfWeek());
        v.setMonthParams(drawingParams);
        v.invalidate();
    }

    @Override
    public int getItemCount() {
        // Defaulted to 12 by initData when the model gave no positive count.
        return dataModel.monthCount;
    }

    @Override
    public void onDayClick(SimpleMonthView view, ViewPagerAdapter.CalendarDay day) {

    }


    protected void onDayTapped(CalendarDay day) {

        CalendarController controller = mController;
        // Selection changes only in range mode, but every tap refreshes all months.
        boolean is_range_select = dataModel.rangeSelect;
        if (is_range_select) {
            setRangeSelectedDay(day);
        }
        notifyDataSetChanged();
    }

    private void setRangeSelectedDay(CalendarDay day) {
        // contains uses CalendarDay.equals, so a tap on any already selected date removes it,
        // whichever instance was stored.
        if (selectdDays.contains(day)) {
            selectdDays.remove(day);
        } else if (selectdDays.size() == 0) {
            // 选择第一个日期
        } else {
            // 选择第二个日期

            if (day.isBefore(selectdDays.get(0))) {
                // 比开始要小

            } else if (selectdDays.size() > 0 && day.isAfter(selectdDays.get(selectdDays.size() - 1))) {
                // 比后面大了
            }
        }
    }

    protected int dateDiff(CalendarDay one, CalendarDay two) {
        // Rounds the millisecond gap to whole days, absorbing 23- or 25-hour days at clock
        // changes, then counts both ends: the 1st to the 3rd gives 2 + 1 = 3, and a second day
        // before the first gives a count below 1.
        long day = Math.round((two.toDate().getTime() - one.toDate().getTime()) / (double) (24 * 60 * 60 * 1000));
        // Going through a string turns the long into an int and throws NumberFormatException if it
        // exceeds int range.
        return Integer.valueOf(String.valueOf(day)) + 1; //算上开始和结束的一天
    }


    /**
     * Month is zero-based as in Calendar.MONTH; ordering and equality use only year, month and
     * day, never the cached calendar.
     */
    public static class CalendarDay implements Serializable, Comparable<CalendarDay> {
        private static final long serialVersionUID = -5456695978688356202L;
        private Calendar calendar;
        public int year;
        public int month;
        public int day;

        @Override
        public int compareTo(CalendarDay calendarDay) {
            return compareDay(calendarDay);
        }

        /**
         * Defaults to the current date.
         */
        public CalendarDay() {
            updateFromMillis(System.currentTimeMillis());
        }


        private void updateFromMillis(long timeMillis) {
            // The calendar is created lazily and reused by toDate, so both overwrite its state.
            if (calendar == null) calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DATE);
        }

        public Date toDate() {
            if (calendar == null) calendar = Calendar.getInstance();
            // clear() zeroes the time fields, so the Date is midnight of that day in the default
            // time zone.
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        @Override
        public String toString() {
            return new StringBuilder().append("{ year: ").append(year)
                    .append(", month: ").append(formatMonth())
                    .append(", day: ").append(formatDay())
                    .append(" }").toString();
        }

        private String formatMonth() {
            // Shown one-based and zero-padded: month 0 prints 01, day 5 prints 05.
            int m = month + 1;
            return m > 9 ? String.valueOf(m) : String.format("0%s", m);
        }

        private String formatDay() {
            int d = day;
            return d > 9 ? String.valueOf(d) : String.format("0%s", d);
        }

        public int compareDay(CalendarDay otherDay) {
            // Null is rejected with IllegalArgumentException rather than ordered.
            if (otherDay == null) {
                throw new IllegalArgumentException("被比较的日期不能是null");
            }
            if (year == otherDay.year && month == otherDay.month && day == otherDay.day) {
                return 0;
            } else if (year >= otherDay.year
                    && (year != otherDay.year || month >= otherDay.month)
                    && (year != otherDay.year || month != otherDay.month || day >= otherDay.day)) {
                // Reached when this year is later, or the same year with a later month, or the
                // same year and month with a later day: month 3 day 1 against month 2 day 20 of
                // one year returns 1.
                return 1;
            }
            return -1;
        }


        @Override
        public boolean equals(Object obj) {
            // Any non-CalendarDay, including null, is unequal instead of reaching compareDay's
            // exception.
            if (obj instanceof CalendarDay) {
                return compareDay((CalendarDay) obj) == 0;
            }
            return false;
        }

        /**
         * Strictly after: an equal day or null gives false.
         */
        public boolean isAfter(Object obj) {
            if (obj instanceof CalendarDay) {
                return compareDay((CalendarDay) obj) == 1;
            }
            return false;
        }

        public boolean isBefore(Object obj) {
            if (obj instanceof CalendarDay) {
                return compareDay((CalendarDay) obj) == -1;
            }
            return false;
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        final SimpleMonthView simpleMonthView;

        public ViewHolder(final View itemView, SimpleMonthView.OnDayClickListener onDayClickListener) {
            super(itemView);
            simpleMonthView = (SimpleMonthView) itemView.findViewById(R.id.dd);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            simpleMonthView.setLayoutParams(params);
            simpleMonthView.setClickable(true);
            // Registers the adapter as day click listener on each month view.
            simpleMonthView.setOnDayClickListener(onDayClickListener);
        }
    }

    public static class SelectedDays<K> implements Serializable {
        private static final long serialVersionUID = 3942549765282708376L;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the positions, so each month keeps its id while monthCount holds.
        return position;
    }

    protected void setDataModel(DayPickerView.DataModel dataModel) {
        // Swapping the model neither reruns initData's defaults nor refreshes the list.
        this.dataModel = dataModel;
    }
}
