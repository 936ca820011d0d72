package com.ixderia.parent_child_punch.databinding;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lornelio.malt.api.model.punch.PunchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The label a punch gets from its repeat type (PunchInfo.type: ONE, DAY, WEEK); a type without a
 * label leaves the view as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class PunchBindingAdaptersTest {

    private static String label(String type) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("-");
        PunchInfo punch = new PunchInfo();
        punch.type = type;
        PunchBindingAdapters.bindPunchType(view, punch);
        return view.getText().toString();
    }

    @Test
    public void theRepeatTypeNamesThePunch() {
        assertEquals("每日打卡", label("DAY"));
    }

    @Test
    public void aMissingTypeLeavesTheLabel() {
        assertEquals("-", label(null));
    }
}
