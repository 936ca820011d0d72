/*
 * Builds display strings for leave dates. Each string is a yyyy-MM-dd date followed directly, with
 * no space, by a Chinese weekday label, then a space and either an HH:mm time or a Chinese
 * half-day label. Both formatters get the label from getChineseWeekday, which reads the weekday
 * from a Calendar in the device's default time zone. A null date gives an empty string from every
 * public method.
 */
package com.lornelio.malt.ui.leave;

import android.text.TextUtils;

import com.solnorio.android.common.DateUtils2;

import java.util.Calendar;
import java.util.Date;

public class LeaveDateUtils {
    /**
     * 时间格式转换：2019-01-04周五 10:00
     * @param date  目标日期
     */
    public static String formatDateTime(Date date) {
        if (date == null) return "";

        String ymdDate = DateUtils2.formatWithPattern(date, "yyyy-MM-dd");
        String weekDay = getChineseWeekday(date);
        String hhmm = DateUtils2.formatWithPattern(date, "HH:mm");

        return ymdDate + weekDay + " " + hhmm;
    }

    /**
     * 时间格式转换：2019-01-04周五 上午
     * @param date  目标日期
     */
    public static String formatDateWithPeriod(Date date, String period) {
        if (date == null) return "";

        String msg = "";
        // Only the exact, case-sensitive values "AM" and "PM" map to a label. Any other period, or
        // an empty or null one, leaves msg empty, so the result keeps a trailing space, e.g.
        // "2019-01-04周五 ".
        if (!TextUtils.isEmpty(period)) {
            if (period.equals("AM")) {
                msg = "上午";
            } else if (period.equals("PM")) {
                msg = "下午";
            }
        }
        String ymdDate = DateUtils2.formatWithPattern(date, "yyyy-MM-dd");
        String weekDay = getChineseWeekday(date);
        return ymdDate + weekDay + " " + msg;
    }

    /**
     * 日期获取中文星期描述
     * @return  周一、周二。。。。
     */
    public static String getChineseWeekday(Date date) {
        if (date == null) return "";

        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7 whatever day the locale's week
        // starts on. It is shifted to Monday=1 through Sunday=7, e.g. Sunday 1 becomes 0 and wraps
        // to 7, giving "周日".
        int day = aCalendar.get(Calendar.DAY_OF_WEEK);
        day = day - 1;
        if (day == 0) {
            day = 7;
        }

        // DAY_OF_WEEK is always 1 to 7, so after the shift day stays in 1 to 7 and the default
        // branch is never reached.
        switch (day) {
            case 1:
                return "周一";
            case 2:
                return "周二";
            case 3:
                return "周三";
            case 4:
                return "周四";
            case 5:
                return "周五";
            case 6:
                return "周六";
            case 7:
                return "周日";
            default:
                return "";
        }
    }
}
