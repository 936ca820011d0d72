package com.lornelio.malt.live_biz.play;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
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
 * A class live, opened as a link opens it (the live's id in the link's liveId): the full-screen
 * viewer shows the live's title from the server over its player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LivePlayUIActivityTest {

    private static StubServer server;
    private ActivityController<LivePlayUIActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g6"), 0);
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
    }

    @Test
    public void aLiveLinkShowsTheClassLive() throws Exception {
        Screens.login(1001);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("maltbabyc://ixderia_c/live/play?liveId=L1"))
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LivePlayUIActivity.class));
        controller = Robolectric.buildActivity(LivePlayUIActivity.class, link).setup();
        Screens.assertShows(controller.get(), "亲子阅读课");
    }
}
