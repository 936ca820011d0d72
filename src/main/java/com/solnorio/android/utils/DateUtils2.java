/*
 * Static date helpers built on SimpleDateFormat and Calendar. They reformat offset timestamps,
 * turn millisecond durations into HH:mm:ss, format epoch millis, test whether a time falls on
 * today, and parse strings before shifting them by days or months. Every method creates its own
 * formatter per call, so no formatter state is shared between calls or threads. Parse failures are
 * caught and printed. Several parsing methods then return a fallback value, usually the current
 * time, instead of throwing.
 */
package com.solnorio.android.utils;

import android.text.TextUtils;

import com.solnorio.android.common.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils2 {

    /**
     * java 字符串时间格式化
     */
    public static String parseDateString(String timeString, String timeFormat){
        // The input must match this pattern with a numeric offset such as +0800. The result is
        // formatted in GMT, so a time of 08:00:00.000+0800 with format HH:mm yields 00:00.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        SimpleDateFormat df = new SimpleDateFormat(timeFormat);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date d = null;
        try {
            d = sdf.parse(timeString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return df.format(d);
    }


    /**
     * 毫秒格式化成时分秒
     */
    public static String formatDuration(Long secondTime) {
        //判断是否需要显示时、分
        int hour = 0, minute = 0;
        // The argument is in milliseconds, and a null argument throws. Example: 3723000 ms gives "01:02:03".
        long t = time_ampm(secondTime);

        //显示时分秒
        if (t >= 60) {//有分
            // Total seconds split into whole minutes plus leftover seconds, then minutes into
            // hours. Hours are not capped, so 100 hours prints as 100.
            minute = (int) (t / 60);
            t = t % 60;
            if (minute >= 60) {//有时
                hour = minute / 60;
                minute = minute % 60;
            }
        }
        String second;

        //不足两位补0
        if (hour < 10) {
            second = "0" + hour;
        } else {
            second = "" + hour;
        }
        if (minute < 10) {
            second += ":0" + minute;
        } else {
            second += ":" + minute;
        }
        if (t < 10) {
            second += ":0" + t;
        } else {
            second += ":" + t;
        }
        return second;
    }

    /**
     * 毫秒时分秒转换为秒
     *
     * @return 秒
     */
    private static long time_ampm(Long secondTime) {
        // Integer division truncates, so 1999 ms becomes 1 second.
        return secondTime / 1000;
    }

    /**
     * 毫秒格式化成日期
     */
    public static String formatMillis(long time, String format) {

        // A null or empty format falls back to yyyy-MM-dd.
        if (TextUtils.isEmpty(format)) {
            String timeFormat = "yyyy-MM-dd";
            format = timeFormat;
        }

        // Formats in the device default time zone, unlike parseDateString, which formats in GMT.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(time);
        String result = sdf.format(date);

        Logger2.info("transForDate", "毫秒--->Date:" + result);
        return result;
    }

    /**
     * 判断是否为今天
     */
    public static boolean isToday(long time) {
        long nowDay;//当前毫秒
        long sendDay;//选中毫秒

        // Formatting to yyyy-MM-dd and parsing back drops the time of day. This gives local
        // midnight for both the given time and now.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String format = sdf.format(date);
        Date today = null;
        Date otherDay = null;
        try {
            otherDay = sdf.parse(format);
            today = sdf.parse(sdf.format(new Date()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendDay = otherDay.getTime();
        nowDay = today.getTime();

        // Both values are midnight of their day, so they are equal only for today.
        return nowDay == sendDay;
    }


    public static long parseTimeMillis(String s, String format){
        // The current time is the value returned if s does not parse with the given format.
        long mills = new Date().getTime();
        SimpleDateFormat fmt = new SimpleDateFormat( format );
        try {
            Date date = fmt.parse( s );
           mills = date.getTime();

            Logger2.info("timeParseSecond", ""+mills);
        } catch (Exception e) {
            Logger2.info("timeParseSecond", "error="+ e.getMessage());
            e.printStackTrace();
        }
        return mills;
    }

    public static Date parseAndAddDays(String s, int days){
        Date date0 = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        try {
            Date date = simpleDateFormat.parse( s );
            long mills = date.getTime();
            // Each day is a fixed 86,400,000 ms, so 2 days adds 172,800,000 ms. The 1000L makes
            // the whole product long arithmetic, avoiding int overflow.
            long addDays = days * (1000L * 60 * 60 * 24);
            return new Date(mills + addDays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, and returns the current time rather than null.
        return date0;
    }


    public static Date addDays(Date date, int daysToAdd) {
        long mills = date.getTime();
        // A negative daysToAdd moves the date back. Multiplying by the long literal first keeps
        // large counts from overflowing int.
        long addDays  = daysToAdd * 1000L * 60 * 60 * 24 ;
        try {
            return new Date( mills + addDays );
        } catch (Exception e) {
        }
        return date;
    }

    public static Date addMonths(Date date, int monthsToAdd) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd" );
        try {
            Date addDate ;
            // Calendar.add clamps the day of month when the target month is shorter. Adding one
            // month to the 31st therefore lands on that month's last day.
            Calendar calender = Calendar.getInstance();
            calender.setTime(date);
            calender.add(Calendar.MONTH, monthsToAdd);
            addDate = calender.getTime();
            return addDate;
        } catch (Exception e) {
        }
        return date;
    }

    public static Date parseAndAddMonths(String s, int months){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        // date starts as now, and that value is returned unchanged if parsing fails.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse( s );
            Date addDate ;
            Calendar calender = Calendar.getInstance();
            calender.setTime(date);
            calender.add(Calendar.MONTH, months);
            addDate = calender.getTime();
            return addDate;
        } catch (Exception e) {
        }
        return date;
    }

}
