/*
 * Starts the StubServer over server-listen-live with the live app id and sign set, and opens
 * MainActivity through an explicit component. The test clicks the live-play button and builds the
 * started Intent into LivePlayUIActivity. It checks that the viewer shows the title the server
 * gives and that the back control finishes the activity. close destroys the viewer before the page
 * that opened it.
 */
package com.lornelio.malt.live_biz.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.live_biz.MainActivity;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StubServer;

/**
 * A class live, opened from the live page (the only entry this build has to it): the full-screen
 * viewer shows the live's title from the server over its player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LivePlayUIActivityTest {

    private static StubServer server;
    /**
     * Both stay null until the test creates them, and close checks each before tearing it down.
     */
    private ActivityController<MainActivity> live;
    private ActivityController<LivePlayUIActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-listen-live"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
        System.setProperty("malt.live.appId", "1");
        System.setProperty("malt.live.appSign", "0102030405060708");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("malt.live.appId");
        System.clearProperty("malt.live.appSign");
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        if (live != null) live.pause().stop().destroy();
    }

    @Test
    public void theLivePagesClassLiveShowsTheLive() throws Exception {
        Screens.login(1001);
        live = Robolectric.buildActivity(MainActivity.class,
                new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class))).setup();
        live.get().findViewById(R.id.btn_live_play).performClick();
        Intent intent = Screens.nextStarted();
        // Checks that the button started the viewer class before an activity is built from its
        // Intent.
        assertEquals(LivePlayUIActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LivePlayUIActivity.class, intent).setup();
        Screens.assertShows(controller.get(), "亲子阅读课");
        // the back arrow at the top left leaves the live
        Screens.tap(controller.get(), R.id.fl_back);
        // isFinishing turns true as soon as finish has been called, so the back tap is checked
        // without driving the controller through destroy.
        assertTrue(controller.get().isFinishing());
    }
}
