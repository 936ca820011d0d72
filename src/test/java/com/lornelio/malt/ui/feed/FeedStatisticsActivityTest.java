package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;

import com.lornelio.malt.Screens;
import com.lornelio.malt.app.AndroidApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StubServer;

/** A feed's statistics page, opened from the feed: who published it, when, and its counts from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AndroidApp.class)
public class FeedStatisticsActivityTest {

    private static StubServer server;

    @Rule
    public final Screens.Pages pages = new Screens.Pages();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer("src/test/resources/server-g3");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theFeedsPublisherAndCountsAreShown() throws Exception {
        Activity feed = pages.open(Activity.class, new Intent());
        FeedStatisticsActivity.Companion.start(feed, "f1", "http://localhost/media/kite.jpg");
        FeedStatisticsActivity page = pages.open(FeedStatisticsActivity.class, shadowOf(feed).getNextStartedActivity());
        Screens.idle();

        List<String> texts = Screens.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("小禾妈妈 2024年12月0")));
        assertTrue(texts.toString(), texts.contains("12次， 点击3次"));
        assertTrue(texts.toString(), texts.contains("8次， 看完5次"));
    }
}
