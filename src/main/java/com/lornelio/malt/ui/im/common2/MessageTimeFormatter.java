/*
 * Turns a millisecond timestamp into a chat label. Today gives the clock time, yesterday gives a
 * prefix plus the clock time, the current year gives month and day, and older messages get the
 * full date. The checks run in that order and use the default time zone and locale.
 */
package com.lornelio.malt.ui.im.common2;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MessageTimeFormatter {

    public static String formatMessageTime(long timestamp) {
        Date currentTime = new Date();
        Date messageTime = new Date(timestamp);

        if(isToday(messageTime)){ // 如果时间是今天
            return formatTime(messageTime);
        }else if(isYesterday(messageTime)){ // 如果时间是昨天
            return "昨天 "+formatTime(messageTime);
        }else if(isSameYear(messageTime)){ // 如果时间是同一年
            return new SimpleDateFormat("MM月dd日").format(messageTime);
        }else{
            return new SimpleDateFormat("yyyy年MM月dd日").format(messageTime);
        }
    }

    @NonNull
    private static String formatTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    private static boolean isToday(Date date){
        Date now = new Date();
        return date.getYear()==now.getYear() && date.getMonth()==now.getMonth() && date.getDate()==now.getDate();
    }

    private static boolean isYesterday(Date date){
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls over into the previous year, so on January 1 this yields December 31
        // of that year and the YEAR check still matches.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        return target.get(Calendar.YEAR)==yesterday.get(Calendar.YEAR) && target.get(Calendar.DAY_OF_YEAR)==yesterday.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isSameYear(Date date){
        Date now = new Date();
        return date.getYear()==now.getYear();
    }
}
