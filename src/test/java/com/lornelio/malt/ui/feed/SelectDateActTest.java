/*
 * Starts the date picker with a taken date and a set date in its intent, then reads what it shows
 * and what it returns. The first case gives two different dates, checks both rows in
 * year-month-day form, taps the taken row and expects the activity to finish with RESULT_OK and
 * that same date under feed_date_time_key. The second case gives one date for both and expects the
 * set-date row to be blank, with only the taken row's mark visible.
 */
package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornelio.malt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;

/** The record date of a feed: the photo's taken date or a date the user set. */
@RunWith(RobolectricTestRunner.class)
public class SelectDateActTest {

    /**
     * Builds a Date at local midnight of the given day. clear() drops every field taken from the
     * current time, including milliseconds, so two calls with the same arguments give equal Dates.
     * The month is counted from 0, as Calendar's constants are.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTime();
    }

    @Test
    public void bothDatesShowAndTappingTheTakenDateReturnsIt() {
        Date taken = day(2020, Calendar.MAY, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDateAct.class)
                .putExtra("feed_media_taken_time_key", taken)
                .putExtra("feed_media_custom_time_key", day(2020, Calendar.JUNE, 2));
        SelectDateAct act = Robolectric.buildActivity(SelectDateAct.class, intent).setup().get();

        // Calendar.MAY is month 4 counted from 0, and the page shows it as 05: May 1 of 2020 reads
        // 2020-05-01.
        assertEquals("2020-05-01", ((TextView) act.findViewById(R.id.tv_taken_time)).getText().toString());
        assertEquals("2020-06-02", ((TextView) act.findViewById(R.id.tv_custom_time)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_custom_time).getVisibility());

        act.findViewById(R.id.feed_taken_time).performClick();

        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        // Date is Serializable, so it comes back through getSerializableExtra and compares by its
        // millisecond value.
        assertEquals(taken, shadowOf(act).getResultIntent().getSerializableExtra("feed_date_time_key"));
    }

    @Test
    public void whenTheTakenDateIsTheSetDateOnlyTheTakenRowIsMarked() {
        Date same = day(2021, Calendar.MARCH, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDateAct.class)
                .putExtra("feed_media_taken_time_key", same)
                .putExtra("feed_media_custom_time_key", same);
        SelectDateAct act = Robolectric.buildActivity(SelectDateAct.class, intent).setup().get();

        // When the two dates are equal, the set-date row shows no text at all rather than a second
        // copy of the date.
        assertEquals("", ((TextView) act.findViewById(R.id.tv_custom_time)).getText().toString());
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_taken_time).getVisibility());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.iv_custom_time).getVisibility());
    }
}
