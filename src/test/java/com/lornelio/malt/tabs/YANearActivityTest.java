package com.lornelio.malt.tabs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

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
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StubServer;

/** Nearby feeds (as the feed list's nearby link starts them): an image card and a diary card in the waterfall. */
@RunWith(RobolectricTestRunner.class)
public class YANearActivityTest {

    private static StubServer server;
    private ActivityController<YANearActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-study-island"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(EnvConfigs.SERVER_URL_PROPERTY);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void nearbyShowsAnImageCardAndADiaryCard() throws Exception {
        Screens.login(1001);
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(YANearActivity.class,
                new Intent().setComponent(new ComponentName(app, YANearActivity.class)).putExtra("trends_owner_id", "")).setup();
        Screens.assertShows(controller.get(), "绘本馆旗舰店", "亲子手工坊", "宝宝第一次画画");
        // the list takes the page's height, so its cards are seen
        org.junit.Assert.assertTrue(controller.get().findViewById(com.lornelio.malt.R.id.recycler_view).getHeight() > 0);
        // a card's words lie inside the card its tap opens (ll_water_article)
        Screens.tap(controller.get(), "宝宝第一次画画");
        org.junit.Assert.assertNotNull(Screens.nextStarted());
    }
}
