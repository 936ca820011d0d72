/*
 * Date helpers: one turns a date into a Chinese short weekday name, the other computes whole years
 * of age from a birthday against the current time. Both read fields through a default-zone
 * Calendar.
 */
package com.lornelio.malt.listen.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

    public static String getWeekdayName(Date date) {
        String weekdayName = "";
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // 获取星期对应的数字
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);

            // DAY_OF_WEEK 以星期天为1，转换为星期一为1、星期天为7
            weekDay = weekDay - 1;
            // Sunday becomes 0 after the shift and is moved to 7, e.g. Saturday 7 becomes 6 (周六)
            // and Sunday 1 becomes 7 (周日).
            if (weekDay == 0) {
                weekDay = 7;
            }
            switch (weekDay) {
                case 1:
                    weekdayName = "周一";
                    break;
                case 2:
                    weekdayName = "周二";
                    break;
                case 3:
                    weekdayName = "周三";
                    break;
                case 4:
                    weekdayName = "周四";
                    break;
                case 5:
                    weekdayName = "周五";
                    break;
                case 6:
                    weekdayName = "周六";
                    break;
                case 7:
                    weekdayName = "周日";
                    break;
            }
        }
        // A null date gives an empty string.
        return weekdayName;
    }

    /**
     * 根据生日计算年龄
     */
    public static int getAge(Date birthDay) {
        if (birthDay != null) {
            Calendar calendar = Calendar.getInstance();
            int yearNow = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH) + 1;// 注意此处，月份必须+1，否则比实际小1
            int dayNow = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(birthDay);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH) + 1;
            int dayBirth = calendar.get(Calendar.DAY_OF_MONTH);
            // Age is the year difference, lowered by one if this year's birthday has not come yet,
            // e.g. a year difference of 9 with birth month 8 and current month 3 gives monthDiff
            // -5 and age 8; same month with dayDiff -2 also gives 8.
            int age = yearNow - yearBirth;
            int monthDiff = monthNow - monthBirth;
            int dayDiff = dayNow - dayBirth;
            // A birthday in a later year would give a negative year difference; it is clamped to 0
            // before the month and day checks.
            age = age <= 0 ? 0 : age;
            if (monthDiff < 0) {
                // 1. 如果当前月份 小于 生日月份，则未满本岁，年龄-1
                age -= 1;
            } else if (monthDiff == 0) {
                // 2. 如果为同月份的，则根据 天 来计算是否已满本岁
                if (dayDiff < 0) {
                    age -= 1;
                }
            }
            return age;
        }
        return 4;// 没有生日时间的默认为4岁
    }
}
