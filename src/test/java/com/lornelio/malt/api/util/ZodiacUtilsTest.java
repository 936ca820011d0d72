package com.lornelio.malt.api.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The zodiac animal follows the lunar year, which turns at the Chinese New Year, not on 1 January. */
@RunWith(RobolectricTestRunner.class)
public class ZodiacUtilsTest {

    @Test
    public void animalTurnsAtTheLunarNewYear() {
        // The lunar year 2020 (rat) began on 25 January 2020.
        assertEquals("猪", ZodiacUtils.getZodiacAnimal(new GregorianCalendar(2020, Calendar.JANUARY, 24)));
        assertEquals("鼠", ZodiacUtils.getZodiacAnimal(new GregorianCalendar(2020, Calendar.JANUARY, 25)));
    }

    /** A baby born on the 31st is, on 30 March, a whole number of months and the days since the last month's end. */
    @Test
    public void ageOnADayBeforeTheBirthDayCountsFromTheMonthBefore() {
        assertEquals("4个月30天", ZodiacUtils.describeAge(new GregorianCalendar(2022, Calendar.OCTOBER, 31).getTime(),
                new GregorianCalendar(2023, Calendar.MARCH, 30).getTime()));
    }
}
