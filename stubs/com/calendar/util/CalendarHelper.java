// Stand-in for the company calendar/target helpers (com.calendar.*, com.target.status; no public library, not in the
// first commit):
// puts a target's reminders into the device calendar (CalendarContract) and takes them out again. Each reminder
// time becomes a daily event from its first time until the end time, titled with the title and marked with the key.
package com.calendar.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarHelper {
    private static final String KEY_PREFIX = "#key:";
    private static final long EVENT_LENGTH = 10 * 60 * 1000L;

    /** the id of the first calendar the app may write to, or -1 */
    public static long findCalendarId(Context context) {
        String[] projection = {CalendarContract.Calendars._ID};
        String where = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=?";
        try (Cursor c = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, where,
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null)) {
            if (c != null && c.moveToFirst()) return c.getLong(0);
        } catch (SecurityException e) {
            return -1;
        }
        return -1;
    }

    /** adds one event with a reminder at its start; answers its uri or null */
    public static Uri insertEvent(Context context, String title, String description, long begin, long end, String rrule) {
        long calendarId = findCalendarId(context);
        if (calendarId < 0) return null;
        ContentValues v = new ContentValues();
        v.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        v.put(CalendarContract.Events.TITLE, title);
        v.put(CalendarContract.Events.DESCRIPTION, description);
        v.put(CalendarContract.Events.DTSTART, begin);
        v.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        if (rrule != null) {
            v.put(CalendarContract.Events.RRULE, rrule);
            v.put(CalendarContract.Events.DURATION, "PT10M");
        } else {
            v.put(CalendarContract.Events.DTEND, Math.max(end, begin + EVENT_LENGTH));
        }
        v.put(CalendarContract.Events.HAS_ALARM, 1);
        ContentResolver cr = context.getContentResolver();
        try {
            Uri event = cr.insert(CalendarContract.Events.CONTENT_URI, v);
            if (event == null) return null;
            ContentValues r = new ContentValues();
            r.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(event.getLastPathSegment()));
            r.put(CalendarContract.Reminders.MINUTES, 0);
            r.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            cr.insert(CalendarContract.Reminders.CONTENT_URI, r);
            return event;
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * One daily event per reminder time (a time in ms whose time of day is the reminder's), from begin to end.
     * Earlier events of the same key are replaced.
     */
    public static boolean addCalendarEvent(Context context, String title, String description, long begin, long end,
                                           List<Long> reminders, String calendarKey) {
        deleteCalendarEvent(context, title, calendarKey);
        if (reminders == null || reminders.isEmpty()) return false;
        SimpleDateFormat until = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        until.setTimeZone(TimeZone.getTimeZone("UTC"));
        String rrule = end > begin ? "FREQ=DAILY;UNTIL=" + until.format(new Date(end)) : "FREQ=DAILY";
        boolean all = true;
        for (Long time : reminders) {
            if (time == null) continue;
            long first = time;
            while (first < begin) first += 24L * 60 * 60 * 1000;
            all &= insertEvent(context, title, mark(description, calendarKey), first, end, rrule) != null;
        }
        return all;
    }

    /** removes the events of this title carrying this key (with no key: all events of this title added here) */
    public static int deleteCalendarEvent(Context context, String title, String calendarKey) {
        String where = CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DESCRIPTION + " LIKE ?";
        String like = "%" + KEY_PREFIX + (calendarKey == null ? "" : calendarKey) + "%";
        try {
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, where, new String[]{title, like});
        } catch (SecurityException | IllegalArgumentException e) {
            return 0;
        }
    }

    public static String mark(String description, String key) {
        return (description == null ? "" : description) + "\n" + KEY_PREFIX + (key == null ? "" : key);
    }
}
