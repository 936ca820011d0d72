/*
 * Saves a feed list under a pair of keys and loads it back, checking that a different first or
 * second key sees nothing and that saving null for a pair leaves it loading as empty.
 */
package com.lornelio.malt.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.api.model.FeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApiApplication.class)
public class FeedCacheTest {

    @Test
    public void feedsAreKeptPerUserAndList() {
        List<FeedInfo> feeds = new ArrayList<>();
        FeedInfo feed = new FeedInfo();
        feed.feedId = "f1";
        feeds.add(feed);
        FeedCache.saveFeeds("u1", "grade_7", feeds);

        List<FeedInfo> loaded = FeedCache.loadFeeds("u1", "grade_7");
        assertEquals(1, loaded.size());
        assertEquals("f1", loaded.get(0).feedId);
        // Loading a pair never saved returns an empty list rather than null, as isEmpty is called
        // on the result directly.
        assertTrue(FeedCache.loadFeeds("u2", "grade_7").isEmpty());
        assertTrue(FeedCache.loadFeeds("u1", "grade_8").isEmpty());
    }

    @Test
    public void savingNoListEmptiesTheCachedOne() {
        List<FeedInfo> feeds = new ArrayList<>();
        feeds.add(new FeedInfo());
        FeedCache.saveFeeds("u1", "home", feeds);
        // Null replaces the earlier list instead of being ignored.
        FeedCache.saveFeeds("u1", "home", null);
        assertTrue(FeedCache.loadFeeds("u1", "home").isEmpty());
    }
}
