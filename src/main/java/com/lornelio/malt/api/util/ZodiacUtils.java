/*
 * Derives date facts from a start date: a Chinese age phrase between two dates, whole-day
 * differences, a zodiac animal from the index that LunarCalendar returns, and a constellation from
 * a month and day table. describeAge first checks for a start after the end, exactly one month, or
 * whole years. Otherwise it splits the gap into years, months and days by borrowing from the month
 * and year before. For spans under 99 days it then swaps the phrase for a day count. Time of day
 * is ignored throughout.
 */
package com.lornelio.malt.api.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 星座 生肖 年龄等工具类
 */

public class ZodiacUtils {
    public static final String[] animalNames = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};
    /**
     * constellationNames[i] is the sign that begins in 0-based month i on day
     * constellationStartDays[i], so the two arrays must stay aligned.
     */
    public static final String[] constellationNames = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    public static final int[] constellationStartDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
    public static String describeAge(Date start, Date end) {
        if (start == null || end == null) {
            return "";
        }
        String ageDesc = null;

        Calendar calStart = Calendar.getInstance();
        calStart.setTime(start);

        int s_y = calStart.get(Calendar.YEAR); // 获取年
        int s_m = calStart.get(Calendar.MONTH);// 获取月
        int s_d = calStart.get(Calendar.DAY_OF_MONTH);// 获取日
        Calendar calEnd = Calendar.getInstance();
        calEnd.setTime(end);

        int e_y = calEnd.get(Calendar.YEAR); // 获取年
        int e_m = calEnd.get(Calendar.MONTH);// 获取月
        int e_d = calEnd.get(Calendar.DAY_OF_MONTH);// 获取日


        if (isAfter(calStart, calEnd)) {//出生前
            return "出生前";
        } else if (isFullMonth(calStart, calEnd)) {
            return "满月";
        } else if (isFullYear(calStart, calEnd)) {
            return (e_y - s_y) + "周岁";
        }

        int day = e_d - s_d;
        if (day >= 0) {
            day = e_d - s_d;
        } else {
            // When the end day is smaller than the start day, days are counted from the start's
            // day of month in the previous month. Example: a start on the 31st and an end on March
            // 5 moves to February 28 in a common year, giving 5 days.
            Calendar calEnd2 = Calendar.getInstance();
            calEnd2.setTime(calEnd.getTime());
            // Moving to day 1 before changing the month stops a late day from rolling over, since
            // March 31 set to February would land in March. A month of -1 for January rolls back
            // to December of the year before.
            calEnd2.set(Calendar.DAY_OF_MONTH, 1);
            calEnd2.set(Calendar.MONTH, e_m - 1);
            calEnd2.set(Calendar.DAY_OF_MONTH, Math.min(calEnd2.getActualMaximum(Calendar.DAY_OF_MONTH), s_d));

            day = daysBetween(calEnd2, calEnd); //反算得到天数
        }


        // monthDiff 为未补 12 之前的月差，用于判断是否需要借年
        int monthDiff = 0;
        int month = 0;
        // A smaller end day borrows one month, and a negative gap borrows a year by adding 12.
        // Example: start May 10 and end March 15 of the next year give a gap of 2 - 4 = -2, so 10
        // months, year 0 and day 5, producing "10个月5天".
        if (e_d - s_d >= 0) {
            monthDiff = e_m - s_m;
            if (monthDiff >= 0) {
                month = monthDiff;
            } else {
                month = monthDiff + 12;
            }
        } else {
            monthDiff = e_m - 1 - s_m;
            if (monthDiff >= 0) {
                month = monthDiff;
            } else {
                month = monthDiff + 12;
            }
        }

        int year = 0;
        if (monthDiff >= 0) {
            year = e_y - s_y;
            if (year < 0) year = 0;
        } else {
            year = e_y - 1 - s_y;
            if (year < 0) year = 0;
        }

        ageDesc = "";

        if (year > 0) {
            ageDesc += year + "岁";
        }

        // With no day remainder the last month is complete, so spans under a year get the "满"
        // form.
        if (day == 0) {//可以认为，上一个月是满月
            if (year == 0) {
                if (month > 0) {
                    ageDesc += "满" + month + "个月";
                }
            } else {
                if (month > 0) {
                    ageDesc += month + "个月";
                }
            }
        } else {
            if (month > 0) {
                ageDesc += month + "个月";
            }
        }

        if (day > 0) {
            if (year > 0) {
                if (month == 0) {
                    ageDesc += "零" + day + "天";
                }else{
                    ageDesc += day + "天";
                }
            } else {
                if (month == 0) {
                    // With no years or months, the shown day is day + 1, so the start day itself
                    // counts.
                    ageDesc += (day + 1) + "天";
                }else{
                    ageDesc += day + "天";
                }
            }
        }

        Calendar calStart2 = Calendar.getInstance();
        calStart2.setTime(calStart.getTime());

        Calendar calEnd3 = Calendar.getInstance();
        calEnd3.setTime(calEnd.getTime());

        // day0 is the whole span in days. Under 99 days and under a year, the phrase becomes an
        // ordinal day, e.g. 10 days gives "第11天". Exact two- or three-month marks keep "满2个月" or
        // "满3个月", and a span of exactly 99 days counts as the hundredth day.
        int day0 = daysBetween(calStart2, calEnd3);
        if (year == 0 && month == 0 && day == 0) {
            ageDesc = "第1天";
        } else if (day0 < 99) {
            if (year == 0) {
                if (day == 0 && (month == 2 || month == 3)) {
                    return "满" + month + "个月";
                }
                ageDesc = "第" + (day0 + 1) + "天";
            }
        } else if (day0 + 1 == 100) {
            return "满百天";
        }

        return ageDesc;
    }

    /**
     * Whole-day difference with time of day ignored; the result is never negative, so argument
     * order does not matter.
     */
    public static int daysBetween(Calendar c1, Calendar c2) {
        return daysBetween(c1.getTime(), c2.getTime());
    }


    public static int daysBetween(java.util.Date date1, java.util.Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        // Rounding rather than truncating absorbs 23- or 25-hour days at daylight-saving changes,
        // so midnight-to-midnight spans stay whole.
        return Math.abs((int) Math.round((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (24 * 3600 * 1000.0)));
    }

    /**
     * Same as daysBetween but keeps the sign: positive when date2 is later, negative when earlier.
     */
    public static int daysBetweenSigned(java.util.Date date1, java.util.Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        return (int) Math.round((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (24 * 3600 * 1000.0));
    }

    /**
     * True when c2 is one month after c1 minus one day, or the last day of the next month when
     * that month is shorter than c1's day. Only spans of 27 to 31 days are tested.
     */
    private static boolean isFullMonth(Calendar c1, Calendar c2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(c1.getTime());

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(c2.getTime());

        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.set(Calendar.MINUTE, 0);
        cal1.set(Calendar.SECOND, 0);
        cal1.set(Calendar.MILLISECOND, 0);

        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);

        int day = daysBetween(c1, c2);

        int y1 = c1.get(Calendar.YEAR); // 获取年
        int m1 = c1.get(Calendar.MONTH);// 获取月
        int d1 = c1.get(Calendar.DAY_OF_MONTH);// 获取日

        int y2 = c2.get(Calendar.YEAR); // 获取年
        int m2 = c2.get(Calendar.MONTH);// 获取月
        int d2 = c2.get(Calendar.DAY_OF_MONTH);// 获取日

        if (day >= 27 && day <= 31) {
            //同一年,j,f
            if (y2 == y1 && m1 == 0) {
                // Extra matches for a January start in the same year: Jan 31 to Feb 29 in a leap
                // year, and Jan 30 to Feb 28 or Jan 31 to Mar 1 in a common year. k is February's
                // length, read after moving to day 1.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, y2);
                c.set(Calendar.MONTH, 1);
                int k = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (m2==1 && d1 == 31 && k == 29 && d2 == 29) {
                    return true;
                } else if (m2==1 && d1 == 30 && k == 28 && d2 == 28) {
                    return true;
                }else if(m2==2 && d1 == 31 && k == 28 && d2 == 1){
                    return true;
                }
            }

            Calendar c = Calendar.getInstance();
            // Example: a start on the 10th expects the 9th of next month. A Jan 31 start becomes
            // Feb 28 in a common year through add's clamping, and since k is below 31 it stays
            // there.
            c.setTime(cal1.getTime());
            c.add(Calendar.MONTH, 1);

            int k = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (k < d1) {
                c.set(Calendar.DAY_OF_MONTH, k);
            } else {
                c.add(Calendar.DAY_OF_MONTH, -1);
            }


            int M = c.get(Calendar.YEAR); // 获取年
            int Y = c.get(Calendar.MONTH);// 获取月
            int D = c.get(Calendar.DAY_OF_MONTH);// 获取日
            return D == d2 && Y == m2 && M == y2;
        }
        return false;
    }

    /**
     * 判断 c2 是否正好是 c1 的整周年
     */

    private static boolean isFullYear(Calendar c1, Calendar c2) {
        // True for the same month and day in any later year; a February 29 start also matches
        // February 28 when the end month has 28 days.
        int y1 = c1.get(Calendar.YEAR); // 获取年
        int m1 = c1.get(Calendar.MONTH) + 1;// 获取月
        int d1 = c1.get(Calendar.DAY_OF_MONTH);// 获取日

        int y2 = c2.get(Calendar.YEAR); // 获取年
        int m2 = c2.get(Calendar.MONTH) + 1;// 获取月
        int d2 = c2.get(Calendar.DAY_OF_MONTH);// 获取日

        if (y2 > y1) {
            if (m1 == m2 && d1 == d2) {
                return true;
            } else if (m1 == 2 && d1 == 29) {
                int k1 = c2.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (k1 == 28 && m2 == 2 && d2 == 28) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAfter(Calendar c1, Calendar c2) {
        // Compares year, then month, then day, so equal dates, or a later time on the same day,
        // give false.
        int y1 = c1.get(Calendar.YEAR); // 获取年
        int m1 = c1.get(Calendar.MONTH) + 1;// 获取月
        int d1 = c1.get(Calendar.DAY_OF_MONTH);// 获取日

        int y2 = c2.get(Calendar.YEAR); // 获取年
        int m2 = c2.get(Calendar.MONTH) + 1;// 获取月
        int d2 = c2.get(Calendar.DAY_OF_MONTH);// 获取日
        if (y1 > y2) {
            return true;
        } else if (y1 == y2 && m1 > m2) {
            return true;
        } else if (y1 == y2 && m1 == m2 && d1 > d2) {
            return true;
        }
        return false;
    }

    /**
     * 获取生肖
     */
    public static String getZodiacAnimal(Calendar cal) {
        SolarDate date = new SolarDate();
        date.year = cal.get(Calendar.YEAR);
        // SolarDate takes a 1-based month, hence the + 1 on Calendar's 0-based month.
        date.month = cal.get(Calendar.MONTH) + 1;
        date.day = cal.get(Calendar.DATE);
        LunarInfo info = LunarCalendar.solarToLunar(date);
        int animalIndex = info.animalIndex;
        return animalNames[animalIndex % 12];
    }

    /**
     * 获取星座
     */
    public static String getConstellation(Calendar cal) {
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        // A day before the month's start day belongs to the previous month's sign. Example: month
        // index 2, day 5 is under 21, so index 1 is used; January before the 20th becomes -1,
        // which falls through to index 11.
        if (day < constellationStartDays[month]) {
            month -= 1;
        }
        if (month >= 0) {
            return constellationNames[month];
        }
        return constellationNames[11];
    }
}
