/*
 * Builds the leave time popup on a bare layout and presses its confirm button without touching the
 * pickers. It then checks what the selection listener receives: today's date at midnight, a half
 * value of 1, and a label ending in the afternoon marker. The listener's three arguments are
 * caught in an array, because a lambda cannot assign local variables, so the assertions can read
 * them after the click.
 */
package com.lornelio.malt.ui.leave.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LeaveTimePopupWindowTest {

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the given
     * string. contentEquals compares any CharSequence, including styled text. Returns null when
     * nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void confirmHandsTodayAtMidnightWithTheHalfItWasBuiltWith() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout content = new LinearLayout(context);
        LeaveTimePopupWindow popup = new LeaveTimePopupWindow(context, content, false);
        final Object[] picked = new Object[3];
        popup.setOnTimeSelectedListener((date, ampm, strDate) -> {
            picked[0] = date;
            picked[1] = ampm;
            picked[2] = strDate;
        });
        popup.setPickingStart(true);
        // Marking the pick as the start must put the start-time title into the content view.
        assertNotNull(find(content, "开始时间"));

        find(content, "确定").performClick();

        Calendar today = Calendar.getInstance();
        Calendar got = Calendar.getInstance();
        got.setTime((Date) picked[0]);
        assertEquals(today.get(Calendar.DAY_OF_YEAR), got.get(Calendar.DAY_OF_YEAR));
        // The confirmed date carries no time of day: its hour is 0.
        assertEquals(0, got.get(Calendar.HOUR_OF_DAY));
        assertEquals(1, picked[1]);
        assertEquals(true, ((String) picked[2]).endsWith("下午"));
    }
}
