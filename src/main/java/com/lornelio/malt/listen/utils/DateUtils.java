package com.lornelio.malt.listen.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Full years from the birthday to today; a birthday still to come this year does not count
     * yet. A birthday in the future gives 0.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }
}
