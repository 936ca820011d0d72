package com.lornelio.malt.ui.local;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;
import com.lornelio.malt.tabs.FeedTabAct;
import com.lornelio.malt.testing.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import server.StubServer;

/**
 * The local channel ("本地" tab of the home), for a user who lets it know where they are: the
 * city, its categories and the feeds around come from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class LocalChannelFragmentTest {

    private static StubServer server;
    private ActivityController<FeedTabAct> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g6"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void theLocalTabShowsTheCityItsCategoriesAndFeeds() throws Exception {
        Screens.login(1001);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        controller = Screens.openHome(HomeTabInfo.TAB_LOCAL, HomeTabInfo.LOCAL);
        assertNotNull(Screens.homePage(controller.get(), LocalChannelFragment.class, "杭州", "美食", "早教", "中班区角游戏设计"));
    }
}
