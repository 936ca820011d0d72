// Stand-in for PickDateTime (com.aitangba.pickdatetime, aitangba, JitPack only, not served by the registry):
// what a DateTimePickerView shows: which fields (TYPE_* flags), the date range, the start date and how many rows.
package com.aitangba.pickdatetime.bean;

import java.util.Date;

public class DatePickParams {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    /** the fields to pick, each a TYPE_* flag */
    public int[] types;
    public Date startDate;
    public Date endDate;
    public Date currentDate;
    /** rows shown on each wheel */
    public int pickerCount = 5;

    public static boolean has(int[] types, int type) {
        if (types == null || types.length == 0) return type == TYPE_YEAR || type == TYPE_MONTH || type == TYPE_DAY;
        for (int t : types) {
            if ((t & type) != 0) return true;
        }
        return false;
    }

    /** the SimpleDateFormat pattern of the picked fields, e.g. yyyy-MM-dd HH:mm */
    public static String getFormatPattern(int[] types) {
        StringBuilder date = new StringBuilder();
        if (has(types, TYPE_YEAR)) date.append("yyyy");
        if (has(types, TYPE_MONTH)) date.append(date.length() > 0 ? "-" : "").append("MM");
        if (has(types, TYPE_DAY)) date.append(date.length() > 0 ? "-" : "").append("dd");
        StringBuilder time = new StringBuilder();
        if (has(types, TYPE_HOUR)) time.append("HH");
        if (has(types, TYPE_MINUTE)) time.append(time.length() > 0 ? ":" : "").append("mm");
        if (date.length() > 0 && time.length() > 0) return date + " " + time;
        return date.length() > 0 ? date.toString() : time.toString();
    }
}
