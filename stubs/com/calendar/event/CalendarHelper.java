// Stand-in for the company calendar/target helpers (com.calendar.*, com.target.status; no public library, not in the
// first commit):
// adds a target taken on for a child to the device calendar: an event titled with the target, for the child,
// starting now and reminding at once.
package com.calendar.event;

import android.content.Context;

public class CalendarHelper {
    private static final long ONE_HOUR = 60 * 60 * 1000L;

    public static boolean addCalendarEvent(Context context, String title, String nickName) {
        long now = System.currentTimeMillis();
        String description = nickName == null ? "" : nickName;
        return com.calendar.util.CalendarHelper.insertEvent(context, title, com.calendar.util.CalendarHelper.mark(description, null),
                now, now + ONE_HOUR, null) != null;
    }
}
