/*
 * Builds date and time bounds with java.util.Calendar relative to the current moment and opens a
 * DateSelectorDialog with a minimum, maximum and preselected date. Each public method creates
 * fresh Calendar instances through Calendar.getInstance(), so the results follow the device clock
 * and default time zone. The methods share only the Context and listener given to the constructor.
 * Each dialog's callback forwards the picked Date to that listener and skips it when the listener
 * is null. showDatePicker and showDatePickerWithSpan delegate to wider variants, while the others
 * build their own bounds.
 */
package com.lornelio.malt.ui.common;

import android.content.Context;

import com.aitangba.pickdatetime.DatePickCallback;
import com.lornelio.malt.ui.video.view.DateSelectorDialog;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择帮助工具类
 */
public class DatePickerHelper {

    /**
     * Used only as the host for every dialog shown by this helper.
     */
    private Context context;
    /**
     * Receives every picked date. It may be null, and then picks are dropped instead of failing.
     */
    private DateSelectListener popup;

    public DatePickerHelper(Context context, DateSelectListener popup) {
        this.context = context;
        this.popup = popup;
    }


    //显示date
    public void showDatePicker(int minYear, int maxYear, int defYear) {
        showDatePickerWithOffset(minYear, maxYear, defYear, 0);
    }

    //显示date
    public void showDatePickerWithOffset(int minYear, int maxYear, int defYear, int defYearOffset) {

        // The lower bound starts from the current moment and only its year, month and day are
        // overwritten, so the time of day stays as now. Calendar months are 0-based and lenient by
        // default, so out-of-range values roll over: a day of 32 in January becomes 1 February.
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, minYear);
        min.set(Calendar.MONTH, maxYear);
        min.set(Calendar.DAY_OF_MONTH, defYear);

        Calendar max = Calendar.getInstance();
        // The upper bound is the current moment moved back 30 years. Called in year Y, no date
        // after today's month and day in Y-30 can be picked.
        max.add(Calendar.YEAR, -30);

        // The preselected value resolves to today at the current time of day.
        Calendar defException = Calendar.getInstance();
        defException.add(Calendar.YEAR, 0);
        defException.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        defException.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


        // The same highlight values are used as in the other date-only pickers. The dialog is
        // shown on the stored context.
        new DateSelectorDialog.Builder()
                .setHighlightDays(1, 2, 4)
                .setMinDate(min.getTime())
                .setMaxDate(max.getTime())
                .setSelectedDate(defException.getTime())
                .setCallback(new DatePickCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        // A null listener is tolerated, and the pick is then not delivered
                        // anywhere.
                        if (popup != null) {
                            popup.onDateSelected(date);
                        }
                    }
                }).show(context);
    }

    //显示date，带偏移
    public void showDatePickerWithSpan(int minYear, int maxYear, int defYear, int defYearOffset, int span) {
        // All six min/max offsets are 0, so showDatePickerFull takes its defaults. The upper bound
        // is 30 years before now and today is preselected. This differs from
        // showDatePickerWithOffset only by setVisibleCount(span).
        showDatePickerFull(minYear, maxYear, defYear, 0, 0, 0, 0, 0, 0, defYearOffset, span);
    }

    //显示date，带偏移
    public void showDatePickerFull(int minYear, int maxYear, int defYear, int minYearOffset, int minMonthOffset, int minDayOffset, int maxYearOffset, int maxMonthOffset, int maxDayOffset, int defYearOffset, int span) {

        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, minYear);
        min.set(Calendar.MONTH, maxYear);
        min.set(Calendar.DAY_OF_MONTH, defYear);

        // The upper bound starts at now. A zero minYearOffset means 30 years back, and any other
        // value is added as given. Month and day offsets are then added only when nonzero.
        // Example: year -18, month 0, day -1 gives today minus 18 years and one day.
        Calendar max = Calendar.getInstance();
        if (minYearOffset == 0) {
            max.add(Calendar.YEAR, -30);
        } else {
            max.add(Calendar.YEAR, minYearOffset);
        }

        if (minMonthOffset != 0) {
            max.add(Calendar.MONTH, minMonthOffset);
        }

        if (minDayOffset != 0) {
            max.add(Calendar.DAY_OF_MONTH, minDayOffset);
        }


        // The preselected date starts at now and is shifted by maxYearOffset years; zero leaves
        // the year unchanged.
        Calendar defException = Calendar.getInstance();
        if (maxYearOffset == 0) {
            defException.add(Calendar.YEAR, 0);
        } else {
            defException.add(Calendar.YEAR, maxYearOffset);
        }

        // For month and day, zero pins the field to today's value, while a nonzero offset goes
        // through Calendar.add, which carries into higher fields. For example, adding 2 months in
        // November lands in January of the next year.
        if (maxMonthOffset == 0) {
            defException.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        } else {
            defException.add(Calendar.MONTH, maxMonthOffset);
        }

        if (maxDayOffset == 0) {
            defException.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        } else {
            defException.add(Calendar.DAY_OF_MONTH, maxDayOffset);
        }


        // Unlike the other pickers, this dialog also receives span through setVisibleCount.
        new DateSelectorDialog.Builder()
                .setHighlightDays(1, 2, 4)
                .setMinDate(min.getTime())
                .setMaxDate(max.getTime())
                .setSelectedDate(defException.getTime())
                .setVisibleCount(span)
                .setCallback(new DatePickCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        if (popup != null) {
                            popup.onDateSelected(date);
                        }
                    }
                }).show(context);
    }


    //显示date，截止到指定年份年底
    public void showYearDatePicker(int minYear, int maxYear, int defYear, int duration) {

        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, minYear);
        min.set(Calendar.MONTH, maxYear);
        min.set(Calendar.DAY_OF_MONTH, defYear);

        // The upper bound resolves to the current moment, because each set call writes back the
        // value just read.
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        max.set(Calendar.MONTH, max.get(Calendar.MONTH));
        max.set(Calendar.DAY_OF_MONTH, max.get(Calendar.DAY_OF_MONTH));

        // The preselected date is 31 December of the current year plus duration, since MONTH 11 is
        // December with 0-based months. Example: duration 1 read in year Y gives 31 December Y+1
        // at today's time of day.
        Calendar defException = Calendar.getInstance();
        defException.add(Calendar.YEAR, duration);
        defException.set(Calendar.MONTH, 11);
        defException.set(Calendar.DAY_OF_MONTH, 31);


        new DateSelectorDialog.Builder()
                .setHighlightDays(1, 2, 4)
                .setMinDate(min.getTime())
                .setMaxDate(max.getTime())
                .setSelectedDate(defException.getTime())
                .setCallback(new DatePickCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        if (popup != null) {
                            popup.onDateSelected(date);
                        }
                    }
                }).show(context);
    }

    /**
     * min is the lower bound, and defDate is both the upper bound and the preselected date, so the
     * dialog opens on the latest allowed day. Neither Date is checked for null here.
     */
    public void showDateBetween(Date min, Date defDate) {

        new DateSelectorDialog.Builder()
                .setHighlightDays(1, 2, 4)
                .setMinDate(min)
                .setMaxDate(defDate)
                .setSelectedDate(defDate)
                .setCallback(new DatePickCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        if (popup != null) {
                            popup.onDateSelected(date);
                        }
                    }
                }).show(context);
    }


    //显示时间
    public void showTimePicker(int hour, int minute) {

        // The lower bound is today at the given 24-hour hour and minute, with seconds and
        // milliseconds taken from the current time.
        Calendar minDate = Calendar.getInstance();
        minDate.set(Calendar.HOUR_OF_DAY, hour);
        minDate.set(Calendar.MINUTE, minute);

        Calendar test = Calendar.getInstance();
        test.set(Calendar.HOUR_OF_DAY, 0);
        test.set(Calendar.MINUTE, 0);

        // The upper bound and the preselection are both today at 23:59, so the dialog opens at the
        // end of the allowed range.
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);

        // Only 8 and 16 are passed to setHighlightDays here, unlike the date pickers.
        new DateSelectorDialog.Builder()
                .setHighlightDays(8, 16)
                .setMinDate(minDate.getTime())
                .setMaxDate(maxDate.getTime())
                .setSelectedDate(maxDate.getTime())
                .setCallback(new DatePickCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        if (popup != null) {
                            popup.onDateSelected(date);
                        }
                    }
                }).show(context);
    }

    //显示日期和时间
    public void showDateTimePicker(int minYear, int minMonth, int minDate, int minHour, int minMinute, int maxYear) {


        // The lower bound combines the given year, 0-based month, day, 24-hour hour and minute.
        // Seconds and milliseconds come from the current time.
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, minYear);
        min.set(Calendar.MONTH, minMonth);
        min.set(Calendar.DAY_OF_MONTH, minDate);
        min.set(Calendar.HOUR_OF_DAY, minHour);
        min.set(Calendar.MINUTE, minMinute);

        // maxYear is added as an offset from now rather than set as a year, so 1 gives one year
        // from today.
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, maxYear);
        max.set(Calendar.MONTH, max.get(Calendar.MONTH));
        max.set(Calendar.DAY_OF_MONTH, max.get(Calendar.DAY_OF_MONTH));

        // The preselected value is the current date and time.
        Calendar defException = Calendar.getInstance();

        new DateSelectorDialog.Builder()
                .setHighlightDays(1, 2, 4, 8, 16)
                .setMinDate(min.getTime())
                .setMaxDate(max.getTime())
                .setSelectedDate(defException.getTime())
                .setCallback(new DatePickCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        if (popup != null) {
                            popup.onDateSelected(date);
                        }
                    }
                }).show(context);

    }


    /**
     * Callback that callers implement to receive the chosen Date from any of the pickers above.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

}
