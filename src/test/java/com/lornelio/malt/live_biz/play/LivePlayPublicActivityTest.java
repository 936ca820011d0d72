package com.lornelio.malt.live_biz.play;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.utils.RouteNavigator;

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
 * A public live, opened as a feed's live item opens it (RouteNavigator.openLivePlay): the page
 * shows the live's title and host from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LivePlayPublicActivityTest {

    private static StubServer server;
    private ActivityController<LivePlayPublicActivity> controller;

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
    public void aFeedsLiveOpensAndShowsTheLive() throws Exception {
        Screens.routeFromThisApp();
        Screens.login(1001);
        RouteNavigator.openLivePlay(RuntimeEnvironment.getApplication(), "L1");
        Intent intent = Screens.nextStarted();
        assertEquals(LivePlayPublicActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LivePlayPublicActivity.class, intent).setup();
        Screens.assertShows(controller.get(), "亲子阅读课", "王老师");
    }
}
