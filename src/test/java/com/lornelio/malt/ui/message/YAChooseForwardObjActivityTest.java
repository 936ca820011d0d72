/*
 * Builds the bundle for forwarding a feed through the activity's Kotlin companion, and checks the
 * text of the chat card inside it for a punch diary that has only a description.
 */
package com.lornelio.malt.ui.message;

import static org.junit.Assert.assertEquals;

import com.ixderia.module_im.client.message.FeedMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.lornelio.malt.api.model.FeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat card built when a feed is forwarded: its text is what the feed's page would show. */
@RunWith(RobolectricTestRunner.class)
public class YAChooseForwardObjActivityTest {

    private static String cardText(FeedInfo feed) {
        // The message is stored serializable under the key "msg". Its content is cast to the feed
        // card type so the card's text can be read.
        Message message = (Message) YAChooseForwardObjActivity.Companion.buildFeedBundle(feed, "分享选择").getSerializable("msg");
        return ((FeedMessageContent) message.content).content;
    }

    @Test
    public void aPunchDiaryWithoutPicturesIsForwardedWithItsText() {
        FeedInfo punch = new FeedInfo();
        punch.bizType = "PUNCH";
        punch.description = "今天读了两本书";

        assertEquals("今天读了两本书", cardText(punch));
    }
}
