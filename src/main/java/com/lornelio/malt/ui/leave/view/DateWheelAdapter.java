package com.lornelio.malt.ui.leave.view;

import com.aitangba.pickdatetime.adapter.BaseWheelAdapter;
import com.lornelio.malt.ui.leave.view.bean.DateItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The day wheel of a date-and-time picker: today and the days after it, one item per day, each
 * shown as month, day and weekday ("12月15日 周二"). Item i is the day i days from today.
 */
public class DateWheelAdapter extends BaseWheelAdapter {

    /** How many days, from today on, the wheel offers. */
    public static final int DAYS = 365;

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final List<DateItem> items = new ArrayList<>();

    public DateWheelAdapter() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        for (int i = 0; i < DAYS; i++) {
            DateItem item = new DateItem();
            item.time = day.getTime();
            item.label = format.format(item.time) + " " + getWeekdayText(item.time);
            items.add(item);
            data.add(i);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public String getItem(int index) {
        return items.get(index).label;
    }

    /** The day at index, as the holder the picker writes the chosen time into. */
    public DateItem getDateItem(int index) {
        return items.get(index);
    }

    /** The index of the day that date falls on, or 0 when it lies outside the wheel. */
    public int indexOf(Date date) {
        Calendar wanted = Calendar.getInstance();
        wanted.setTime(date);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < items.size(); i++) {
            day.setTime(items.get(i).time);
            if (day.get(Calendar.YEAR) == wanted.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return 0;
    }

    /** The weekday of date, e.g. "周二". */
    public String getWeekdayText(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
