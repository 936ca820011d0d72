/*
 * Checks four small helpers in the common package. They cover parsing with a zoned server pattern,
 * empty or null results for bad or null input, weekday names, and number parsing that strips
 * commas and falls back to a default.
 */
package com.solnorio.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateHelpersTest {

    private static final String SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    @Test
    public void birthdayInServerFormatParsesWithItsZone() {
        // the add-baby and baby-information screens read birthdays this way
        Date date = DateTimeUtils.parse("2020-02-29T00:00:00.000+0800", SERVER);
        // Midnight at +0800 is 16:00 UTC the day before, 2020-02-28T16:00Z, which is 1582905600000
        // ms since the epoch.
        assertEquals(1582905600000L, date.getTime());
    }

    @Test
    public void textThatDoesNotMatchThePatternParsesToNull() {
        // Text without the time part and empty text both give null rather than throwing.
        assertNull(DateTimeUtils.parse("2020-02-29", SERVER));
        assertNull(DateTimeUtils.parse("", SERVER));
        assertEquals("", DateFormatUtils.format(null, "yyyy-MM-dd"));
    }

    @Test
    public void weekdayNameCountsMondayAsFirstAndSundayAsSeventh() {
        Calendar c = Calendar.getInstance();
        // Only the date fields are set; the time of day stays as getInstance gave it, which does
        // not change the weekday.
        c.set(2024, Calendar.JUNE, 2); // a Sunday
        assertEquals("星期日", DateUtils2.weekdayName(c.getTime()));
        c.set(2024, Calendar.JUNE, 3);
        assertEquals("星期一", DateUtils2.weekdayName(c.getTime()));
        assertEquals("", DateUtils2.weekdayName(null));
    }

    @Test
    public void numberParserStripsCommasAndFallsBackOnBadText() {
        // "1,234" parses to 1234 once the comma is removed, while "12a" falls back to -1.
        assertEquals(1234, NumberParser.parseIntOrDefault("1,234", -1));
        assertEquals(-1, NumberParser.parseIntOrDefault("12a", -1));
        assertEquals(-1L, NumberParser.parseLongOrDefault(null, -1L));
    }
}
