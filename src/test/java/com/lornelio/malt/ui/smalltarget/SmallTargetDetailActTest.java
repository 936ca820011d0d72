package com.lornelio.malt.ui.smalltarget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.publish.PunchTargetAct;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * A small target's detail, opened from the manifest as SmallTargetDetailAct.startActivity gives it: the title and tabs from the server;
 * the goal under way (past its start date) offers 去打卡, which opens the punch page of its instance.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallTargetDetailActTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("stubs/server/data"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    /** The pages are left as the user leaves them: they and the detail's feed tabs stop listening on the event bus. */
    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theTargetsTitleAndTabsComeFromTheServer() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SmallTargetDetailAct.class))
                .putExtra("GOAL_LIBRARY_ID", "g1").putExtra("babyId", 11L);
        SmallTargetDetailAct act = Screens.open(intent);
        TextView title = act.findViewById(R.id.tv_target_detail_title);
        ViewPager tabs = act.findViewById(R.id.viewpager_target);
        for (int i = 0; i < 200 && tabs.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("每天读一本书", title.getText().toString());
        assertEquals(3, tabs.getAdapter().getCount());

        // 3 of 21 punched, none today: 去打卡 opens the punch page of g1's instance
        Screens.assertShows(act, "未打卡", "去打卡");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the page's click throttle
        Screens.tap(act, "去打卡");
        Intent punch = Screens.nextStarted();
        assertEquals(PunchTargetAct.class.getName(), punch.getComponent().getClassName());
        assertEquals("g1", punch.getStringExtra("small_target_baby_id"));
        Screens.assertShows(Screens.open(punch), "每天读一本书");
    }
}
