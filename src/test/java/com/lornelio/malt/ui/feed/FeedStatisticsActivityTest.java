package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lornelio.malt.Pages;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.StandInScreenTest;

import org.junit.Test;

import java.util.List;

/** A feed's statistics page, opened from the feed: who published it, when, and its counts from the server. */
public class FeedStatisticsActivityTest extends StandInScreenTest {

    @Test
    public void theFeedsPublisherAndCountsAreShown() throws Exception {
        Activity feed = pages.open(Activity.class, new Intent());
        FeedStatisticsActivity.Companion.start(feed, "f1", "http://localhost/media/kite.jpg");
        FeedStatisticsActivity page = pages.open(FeedStatisticsActivity.class, shadowOf(feed).getNextStartedActivity());
        // The texts are read only after Pages.idle returns, so whatever the page loads after it
        // opens can be on screen.
        Pages.idle();

        List<String> texts = Screens.texts(page.getWindow().getDecorView());
        // Only a prefix is matched: the publisher's name, then year and month and the day's
        // leading zero, so the rest of the day and any time after it may vary.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("小禾妈妈 2024年12月0")));
        assertTrue(texts.toString(), texts.contains("12次， 点击3次"));
        assertTrue(texts.toString(), texts.contains("8次， 看完5次"));
    }
}
