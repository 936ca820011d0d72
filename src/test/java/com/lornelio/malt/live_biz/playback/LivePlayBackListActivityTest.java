/*
 * Navigates by ARouter path to the replay list with a CHAT list type and an organization id and
 * type as string extras. Through open, each started Intent is built into its activity, and the
 * test checks the two replays the server lists. Tapping one opens LivePlayBack4PlayAct, whose play
 * button must be shown and must end inside a window 1920 pixels tall. Every activity opened is
 * kept and destroyed after the test.
 */
package com.lornelio.malt.live_biz.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.im.ui.LivePlayBack4PlayAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * A chat's past lives, as the group info page opens them (/live/playback/list), list the server's
 * replays; a tapped replay shows the live and its play controls on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LivePlayBackListActivityTest {

    private static StubServer server;
    /**
     * Controllers in the order they were opened, so close tears down both the list and the replay.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void theReplaysAreListedAndOneShowsItsControls() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        // All three extras travel as strings, including the organization id, which is made only of
        // digits.
        ARouter.getInstance().build("/live/playback/list")
                .withString("live_play_back_list_type", "CHAT")
                .withString("organizationId", "300026")
                .withString("organizationType", "grade")
                .navigation();
        LivePlayBackListActivity list = open(LivePlayBackListActivity.class, Screens.nextStarted());
        Screens.assertShows(list, "亲子阅读课", "科学小实验");

        Screens.tap(list, "亲子阅读课");
        LivePlayBack4PlayAct replay = open(LivePlayBack4PlayAct.class, Screens.nextStarted());
        // Besides the title, the page must show the text 12 that the server's data gives it.
        Screens.assertShows(replay, "亲子阅读课", "12");
        int[] at = new int[2];
        View play = replay.findViewById(R.id.iv_4play_video_play);
        // getLocationInWindow fills at with x and then y, so at[1] plus the height is the button's
        // bottom edge, which must fit within 1920 pixels.
        play.getLocationInWindow(at);
        assertTrue("play button at y=" + at[1], play.isShown() && at[1] + play.getHeight() <= 1920);
    }
}
