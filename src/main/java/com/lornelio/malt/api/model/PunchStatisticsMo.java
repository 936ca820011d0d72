package com.lornelio.malt.api.model;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PunchStatisticsMo extends BaseReqModel {
    private boolean currentWeek;
    private Date endDate;
    private boolean notStarted;
    private boolean punched;
    private boolean sameDay;
    private Date startDate;

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public boolean isCurrentWeek() {
        return currentWeek;
    }

    public boolean isNotStarted() {
        return notStarted;
    }

    public boolean isPunched() {
        return punched;
    }

    public boolean isSameDay() {
        return sameDay;
    }

    /**
     * The month label of a statistics cell, e.g. "3月"; a null date gives "".
     */
    public String formatMonth(Date date) {
        return date == null ? "" : new SimpleDateFormat("M月", Locale.CHINA).format(date);
    }

    /**
     * The day-of-month label of a statistics cell, e.g. "15"; a null date gives "".
     */
    public String formatDay(Date date) {
        return date == null ? "" : new SimpleDateFormat("d", Locale.CHINA).format(date);
    }

    /**
     * True when both dates fall on the same calendar day; false when either is null.
     */
    public boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
