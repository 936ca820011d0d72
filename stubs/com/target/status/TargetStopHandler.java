// Stand-in for the company target-status helper (com.target.status; no public library, not in the first commit):
// when a small target is stopped, the reminders that CalendarHelper put into the device calendar for it are taken out.
package com.target.status;

import android.content.Context;

import com.calendar.util.CalendarHelper;

public class TargetStopHandler {

    /** removes the calendar reminders of the stopped target with this title; answers how many events went */
    public static int onTargetStopped(Context context, String title, String startTime) {
        if (context == null || title == null || title.isEmpty()) return 0;
        return CalendarHelper.deleteCalendarEvent(context, title, null);
    }
}
