package com.lornelio.malt.ui.vm;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.model.FeedInfo;

import org.junit.Test;

/** A 4B row of the publish list: it carries the feed being published, marked as open in the editor. */
public class PubFeedInfoViewModel4BTest {

    @Test
    public void itemCarriesItsFeedMarkedForTheEditor() {
        FeedInfo feed = new FeedInfo();

        PubFeedInfoViewModel4B item = new PubFeedInfoViewModel4B(feed, null);

        assertSame(feed, item.feed);
        assertTrue(feed.isFeedEditor);
    }
}
