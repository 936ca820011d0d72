/*
 * Checks that getWeekDates, given a Sunday at 9:30, returns fourteen dates that run from the
 * Monday of that week to the Sunday a week later and keep the hour.
 */
package com.lornelio.malt.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The two weeks the recipe and small-target calendars ask the server for. */
public class DateUtils2Test {

    @Test
    public void weekDatesRunFourteenDaysFromTheMondayOfTheWeek() {
        Calendar sunday = Calendar.getInstance();
        // clear() zeroes every field first, so seconds and milliseconds do not carry over from the
        // current time.
        sunday.clear();
        sunday.set(2026, Calendar.DECEMBER, 20, 9, 30);
        List<Date> days = DateUtils2.getWeekDates(sunday.getTime());

        assertEquals(14, days.size());
        Calendar first = Calendar.getInstance();
        first.setTime(days.get(0));
        assertEquals(Calendar.MONDAY, first.get(Calendar.DAY_OF_WEEK));
        // The day set is a Sunday and weeks start on Monday, so the first date is the 14th and the
        // fourteenth date is the 27th.
        assertEquals(14, first.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, first.get(Calendar.HOUR_OF_DAY));
        Calendar last = Calendar.getInstance();
        last.setTime(days.get(13));
        assertEquals(Calendar.SUNDAY, last.get(Calendar.DAY_OF_WEEK));
        assertEquals(27, last.get(Calendar.DAY_OF_MONTH));
    }
}
