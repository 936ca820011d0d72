/*
 * Opens ShadowLoadingActivity with no route and checks that it shows the loading text in tv_info
 * and does not finish on its own.
 */
package com.jalriza.shadow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.jalriza.shadow_library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadowLoadingActivityTest {

    @Test
    public void withoutARouteTheLoadingScreenStaysOpen() {
        // setup runs create, start and resume, so a finish during startup would show up in the
        // check below.
        ShadowLoadingActivity activity = Robolectric.buildActivity(ShadowLoadingActivity.class).setup().get();

        TextView info = activity.findViewById(R.id.tv_info);
        assertEquals("loading.....", info.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
