package com.lornelio.malt.api.util;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/** Converts solar (Gregorian) dates to the Chinese lunar calendar, through ICU's ChineseCalendar. */
/*package*/ class LunarCalendar {

    /** ChineseCalendar counts its extended years from 2637 BC. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * The lunar month and day of the date, whether the month is a leap month, and the animal of
     * its lunar year as that year's Gregorian number modulo 12 (0 = monkey, as in 2016).
     */
    static LunarInfo solarToLunar(SolarDate solar) {
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(new GregorianCalendar(solar.year, solar.month - 1, solar.day, 12, 0).getTimeInMillis());
        LunarInfo info = new LunarInfo();
        info.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        info.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        info.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        info.animalIndex = lunarYear % 12;
        return info;
    }
}
