/*
 * Checks the text labels LeaveDateUtils builds from a date: the full date, a Chinese weekday, and
 * then either a clock time or a morning or afternoon marker. It also checks that a null date gives
 * an empty label. Every date comes from the at helper, so each case is fixed whatever the current
 * day is.
 */
package com.lornelio.malt.ui.leave;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The labels the leave screens show for a leave's start and end. */
@RunWith(RobolectricTestRunner.class)
public class LeaveDateUtilsTest {

    /**
     * Builds a date in the default time zone. clear() first zeroes the seconds and milliseconds,
     * and the month is the zero-based Calendar constant, so JANUARY is 0.
     */
    private static Date at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void aTimedLeaveShowsItsDateWeekdayAndTime() {
        assertEquals("2019-01-04周五 10:00", LeaveDateUtils.formatDateTime(at(2019, Calendar.JANUARY, 4, 10, 0)));
    }

    @Test
    public void aHalfDayLeaveShowsMorningOrAfternoonAndNothingForAnyOtherPeriod() {
        Date sunday = at(2019, Calendar.JANUARY, 6, 0, 0);
        assertEquals("2019-01-06周日 上午", LeaveDateUtils.formatDateWithPeriod(sunday, "AM"));
        assertEquals("2019-01-06周日 下午", LeaveDateUtils.formatDateWithPeriod(sunday, "PM"));
        // A period other than AM or PM gives no marker, but the label still keeps the space after
        // the weekday.
        assertEquals("2019-01-06周日 ", LeaveDateUtils.formatDateWithPeriod(sunday, "ALL"));
    }

    @Test
    public void aWeekStartingOnMondayGivesTheSameWeekdays() {
        Locale before = Locale.getDefault();
        // Germany's weeks start on Monday, so this checks that the weekday label does not shift
        // with the locale's first day of week; the finally block puts the old default back for
        // other tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("周一", LeaveDateUtils.getChineseWeekday(at(2019, Calendar.JANUARY, 7, 0, 0)));
            assertEquals("周日", LeaveDateUtils.getChineseWeekday(at(2019, Calendar.JANUARY, 6, 0, 0)));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void noDateGivesAnEmptyLabel() {
        assertEquals("", LeaveDateUtils.formatDateTime(null));
        assertEquals("", LeaveDateUtils.formatDateWithPeriod(null, "AM"));
    }
}
