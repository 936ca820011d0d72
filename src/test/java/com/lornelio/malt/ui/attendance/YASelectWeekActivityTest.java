/*
 * Opens the week picker straight from an intent carrying an optional list of chosen Calendar day
 * numbers and a holiday flag, taps rows of its list, confirms, and reads the result intent. The
 * picker passes taps through DoubleUtils, whose last tap time is a static, so each test pushes
 * that field back before it runs and puts the old value back afterwards. Chosen days come back as
 * choose_list in Monday-first order, with the holiday flag returned as MODEL_KEY.
 */
package com.lornelio.malt.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.luck.picture.lib.tools.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** The days an attendance group checks in on: Calendar day numbers, Monday first, weekdays by default. */
@RunWith(RobolectricTestRunner.class)
public class YASelectWeekActivityTest {

    /**
     * The value DoubleUtils held before this test, written back in restoreLastTap.
     */
    private long lastTapBefore;

    /**
     * DoubleUtils keeps its last tap time in a static: a tap of an earlier test must not swallow this
     * one's, and this one's must not swallow a later test's.
     */
    @Before
    public void forgetEarlierTaps() throws Exception {
        lastTapBefore = lastTap().getLong(null);
        // -10000 puts the last tap far in the past, so this test's first tap is not taken as a
        // double tap.
        lastTap().setLong(null, -10_000L);
    }

    @After
    public void restoreLastTap() throws Exception {
        lastTap().setLong(null, lastTapBefore);
    }

    private static Field lastTap() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        return last;
    }

    /**
     * Without chosen, MODEL_KEY is left out and the picker starts on its weekday default; holidays
     * goes in as general_id_key.
     */
    private static YASelectWeekActivity open(ArrayList<String> chosen, boolean holidays) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YASelectWeekActivity.class)
                .putExtra("general_id_key", holidays);
        if (chosen != null) {
            intent.putStringArrayListExtra("MODEL_KEY", chosen);
        }
        return Robolectric.buildActivity(YASelectWeekActivity.class, intent).setup().get();
    }

    private static void tapRow(YASelectWeekActivity act, int position) {
        RecyclerView list = act.findViewById(R.id.swipe_target);
        // The list is measured and laid out at 1080x1920 by hand; without a layout,
        // findViewHolderForAdapterPosition finds no holder and the click below fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs whatever the click posted to the main looper before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weekdaysAreChosenByDefaultAndATapTakesMondayOut() {
        YASelectWeekActivity act = open(null, false);

        // Row 0 is Monday, Calendar day 2: of the default days 2 to 6, removing it leaves 3, 4, 5,
        // 6.
        tapRow(act, 0);
        com.lornelio.malt.testing.Screens.tap(act, "确定");

        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals(Arrays.asList("3", "4", "5", "6"), result.getStringArrayListExtra("choose_list"));
        // The default of true makes a missing extra fail as well as a true one.
        assertFalse(result.getBooleanExtra("MODEL_KEY", true));
    }

    @Test
    public void theDaysGivenAreKeptInWeekOrderWithTheHolidaySwitch() {
        YASelectWeekActivity act = open(new ArrayList<>(Arrays.asList("1", "7")), true);

        act.findViewById(R.id.tv_confirm).performClick();

        Intent result = shadowOf(act).getResultIntent();
        // Calendar numbers Sunday 1 and Saturday 7; in Monday-first order Saturday comes before
        // Sunday, so the given 1, 7 come back as 7, 1.
        assertEquals(Arrays.asList("7", "1"), result.getStringArrayListExtra("choose_list"));
        assertTrue(result.getBooleanExtra("MODEL_KEY", false));
    }

    @Test
    public void noDayChosenIsRefusedAndTheScreenStays() {
        YASelectWeekActivity act = open(new ArrayList<>(Arrays.asList("2")), false);

        // Only Monday (2) was given; tapping row 0 removes it and leaves no day, so confirming has
        // to give the toast and keep the screen open.
        tapRow(act, 0);
        act.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请选择考勤日期~", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }
}
