package com.lornelio.malt.publish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lornelio.malt.testing.StandIn;
import com.lornelio.malt.punch.PublishPunchStep1Act;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The punch-theme list reads the server's punch list (PunchListMo of PunchItemMo rows): the activities under way and
 * to come show, and an under-way activity's 去打卡 starts its punch for the activity's class.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentingThemeListActTest {
    @ClassRule
    public static final ExternalResource SERVER = StandIn.server("stubs/server/data");

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theActivitiesShowAndOneIsPunched() throws Exception {
        Screens.login(1001);
        ParentingThemeListAct list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ParentingThemeListAct.class));
        Screens.assertShows(list, "亲子阅读", "户外运动");

        Screens.tap(list, "去打卡");
        Intent punch = Screens.nextStarted();
        assertEquals(PublishPunchStep1Act.class.getName(), punch.getComponent().getClassName());
        assertEquals("p1", punch.getStringExtra("punch_id_key"));
    }
}
