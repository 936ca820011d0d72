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
}
