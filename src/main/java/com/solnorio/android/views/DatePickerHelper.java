/*
 * Opens a date picker dialog through DatePickerDialogHelper and passes the picked date to an
 * OnDateSelectedListener, if one was given. The range and the initial date are built from
 * Calendars taken at call time.
 */
package com.solnorio.android.views;

import android.content.Context;

import com.aitangba.pickdatetime.DatePickCallback;
import com.solnorio.android.utils.DatePickerDialogHelper;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {
    private Context context;
    private OnDateSelectedListener listener;

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    public DatePickerHelper(Context context, OnDateSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * month is zero-based, as Calendar.MONTH is. Each Calendar keeps the time of day of the call.
     */
    public void showDatePicker(int year, int month, int day, int yearSpan) {
        Calendar startRangeCal = Calendar.getInstance();
        startRangeCal.set(Calendar.YEAR, year);
        startRangeCal.set(Calendar.MONTH, month);
        startRangeCal.set(Calendar.DAY_OF_MONTH, day);

        Calendar endRangeCal = Calendar.getInstance();
        // Thirty years before now, passed as the end date.
        endRangeCal.add(Calendar.YEAR, -30);
        Calendar startCal = Calendar.getInstance();
        // The default date is today's month and day, yearSpan years from now. For example, a
        // yearSpan of -1 gives the same day last year.
        startCal.add(Calendar.YEAR, yearSpan);
        startCal.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));
        startCal.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        new DatePickerDialogHelper.Builder()
                .setSelectedDays(1, 2, 4)
                .setStartDate(startRangeCal.getTime())
                .setEndDate(endRangeCal.getTime())
                .setDefaultDate(startCal.getTime())
                //选择监听
                .setListener(new DatePickCallback() {
                    @Override
                    public void onDatePicked(Date date) {
                        if(listener != null) {
                            listener.onDateSelected(date);
                        }
                    }
                })
                .show(context);
    }
}
