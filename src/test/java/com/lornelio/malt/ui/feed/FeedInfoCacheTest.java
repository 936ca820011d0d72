package com.lornelio.malt.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.model.FeedInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The feed cache the lists and the full-screen pages share: one instance per feed, whatever page
 * loaded it, so a change made on one page shows on the others.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedInfoCacheTest {

    @Before
    public void clear() {
        FeedInfoCache.clear();
    }

    private static FeedInfo feed(String id, String description) {
        FeedInfo f = new FeedInfo();
        f.feedId = id;
        f.description = description;
        return f;
    }

    @Test
    public void aFeedLoadedAgainUpdatesTheOneInstanceEveryPageHolds() {
        FeedInfo listed = feed("f1", "第一次");
        FeedInfoCache.replaceFeeds("baby", Arrays.asList(listed, feed("f2", "散步"), feed("", "未上传")));

        // the grade page loads the same feed, newer: the baby page's instance takes its values
        FeedInfo newer = feed("f1", "第一次自己吃饭");
        newer.praised = true;
        FeedInfoCache.appendFeeds("grade", Collections.singletonList(newer));
        List<FeedInfo> baby = FeedInfoCache.getFeeds("baby");
        assertEquals(2, baby.size()); // a feed without an id is not kept
        assertSame(listed, baby.get(0));
        assertSame(listed, FeedInfoCache.getFeeds("grade").get(0));
        assertEquals("第一次自己吃饭", listed.description);
        assertTrue(listed.praised);
        assertSame(listed, FeedInfoCache.resolveFeed(feed("f1", "")));

        // a deleted feed leaves every page; a new post goes first
        FeedInfoCache.removeFeed("baby", "f1");
        assertEquals(Collections.emptyList(), FeedInfoCache.getFeeds("grade"));
        FeedInfoCache.prependFeed("baby", feed("f3", "新动态"));
        assertEquals("f3", FeedInfoCache.getFeeds("baby").get(0).feedId);
        assertEquals(2, FeedInfoCache.getFeeds("baby").size());
    }
}
