package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lornelio.malt.Screens;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.EnvConfigs;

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

/** A feed's statistics page, opened from the feed: who published it, when, and its counts from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class FeedStatisticsActivityTest {

    private static StubServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(new File("src/test/resources/server-g3"), 0);
        System.setProperty(EnvConfigs.SERVER_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void close() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    @Test
    public void theFeedsPublisherAndCountsAreShown() throws Exception {
        ActivityController<Activity> feed = Robolectric.buildActivity(Activity.class).setup();
        opened.add(feed);
        FeedStatisticsActivity.Companion.start(feed.get(), "f1", "http://localhost/media/kite.jpg");
        ActivityController<FeedStatisticsActivity> page = Robolectric.buildActivity(FeedStatisticsActivity.class,
                shadowOf(feed.get()).getNextStartedActivity()).setup();
        opened.add(page);
        Screens.idle();

        List<String> texts = Screens.texts(page.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("小禾妈妈 2024年12月0")));
        assertTrue(texts.toString(), texts.contains("12次， 点击3次"));
        assertTrue(texts.toString(), texts.contains("8次， 看完5次"));
    }
}
