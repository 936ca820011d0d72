/*
 * Opens the permissions list with PERMISSIONS_TYPE 2 through the UserScreens rule. It checks that
 * the three labels appear, then taps a row and expects the page to finish with RESULT_OK and the
 * code VIEW.
 */
package com.lornelio.malt.ui.baby;

import static com.lornelio.malt.ui.UserScreens.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.UserScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A school admin sets a teacher's permission: the three are listed and the one tapped goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAPermissionsActivityTest {

    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theTappedPermissionGoesBack() throws Exception {
        Intent permissions = new Intent(RuntimeEnvironment.getApplication(), YAPermissionsActivity.class)
                .putExtra("PERMISSIONS_TYPE", 2);
        YAPermissionsActivity list = screens.open(permissions);
        String shown = seen(list);
        // The labels must appear one after another, separated by newlines and in this order; the
        // message shows everything that was seen.
        assertTrue(shown, shown.contains("管理员\n可发布\n仅查看"));

        // The row at index 2 is tapped; the code expected for it comes back under
        // baby_relation_code_key.
        UserScreens.tapRow(list.findViewById(R.id.swipe_target), 2);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("VIEW", shadowOf(list).getResultIntent().getStringExtra("baby_relation_code_key"));
    }
}
