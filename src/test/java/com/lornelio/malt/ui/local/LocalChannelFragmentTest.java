package com.lornelio.malt.ui.local;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.Fragment;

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
import org.robolectric.Robolectric;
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
        Screens.homeTab(HomeTabInfo.TAB_LOCAL, HomeTabInfo.LOCAL);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        controller = Robolectric.buildActivity(FeedTabAct.class,
                new Intent().setComponent(new ComponentName(app, FeedTabAct.class))).setup();
        LocalChannelFragment[] local = new LocalChannelFragment[1];
        assertTrue(Screens.waitFor(() -> {
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof LocalChannelFragment) local[0] = (LocalChannelFragment) child;
                }
                if (f instanceof LocalChannelFragment) local[0] = (LocalChannelFragment) f;
            }
            return local[0] != null && local[0].getView() != null
                    && Screens.texts(local[0].getView()).contains("春天主题墙");
        }));
        String texts = Screens.texts(local[0].getView()).toString();
        assertTrue(texts, texts.contains("杭州") && texts.contains("美食") && texts.contains("早教"));
        assertTrue(texts, texts.contains("中班区角游戏设计"));
    }
}
