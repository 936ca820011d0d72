/*
 * Starts from a scanned gate code routed through ARouter, whose action_params carry a school id
 * and a code, and follows the routing screen to the clock-in screen. Served supplies responses
 * from the server-school resources for the whole class, and UserScreens opens the screens, reads
 * their shown text and waits. The test waits for the last relative to show and then checks the
 * school, the child, the relatives and the tag's leave-school text. A tap on the punch area must
 * then flip the tag to the enrolled text.
 */
package com.lornelio.malt.ui.pickup.activity;

import static com.lornelio.malt.ui.UserScreens.seen;
import static com.lornelio.malt.ui.UserScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.UserScreens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A parent scans the school gate's code: the child's day shows, and a punch flips it to the other way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class YAClockInActivityTest {

    @ClassRule
    public static final UserScreens.Served server = new UserScreens.Served("src/test/resources/server-school");
    @Rule
    public final UserScreens screens = new UserScreens();

    @Test
    public void theScannedSchoolShowsTheChildsDayAndKeepsThePunch() throws Exception {
        ARouter.getInstance().build("/qrcode/scanResult")
                .withString("scanResult", "https://m.site.example/gate?app_action=transferQrCode"
                        + "&action_params={\"schoolId\":501,\"appQrCode\":\"G-501\"}")
                .navigation(RuntimeEnvironment.getApplication());
        Activity result = screens.routed();
        YAClockInActivity clockIn = screens.next(result);
        // Once this name shows, the snapshot read below comes from a loaded screen.
        waitUntil(() -> seen(clockIn).contains("Dad(Father)"));
        String day = seen(clockIn);
        assertTrue(day, day.contains("Sunflower Kindergarten"));
        assertTrue(day, day.contains("Lily(Lily Wang)"));
        assertTrue(day, day.contains("Grandma(Grandmother)"));
        TextView tag = clockIn.findViewById(R.id.tv_tag);
        assertEquals(clockIn.getString(R.string.leave_school), tag.getText().toString());

        // the punch's sound: a second of audio
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        clockIn.findViewById(R.id.rl_pick_up_bg).performClick();
        // The tag may change only after the tap has returned, so it is polled rather than read at
        // once.
        waitUntil(() -> tag.getText().toString().equals(clockIn.getString(R.string.check_enrolled)));
        assertEquals(clockIn.getString(R.string.check_enrolled), tag.getText().toString());
    }
}
