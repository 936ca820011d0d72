package com.lornelio.malt.biz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date keys of the cloud album: photos are grouped under the day they were taken.
 */
public class AlbumDateUtils {

    /** The day of the date as "yyyy-MM-dd"; an empty string for no date. */
    public static String formatDay(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    private AlbumDateUtils() {
    }
}
