/*
 * Loads message content from MessageTableInfo rows, whose content column holds JSON and whose send
 * status is a string, and reads back what a Message wrapping that content reports. The last test
 * pins the equality rules of UiMessage that list updates rely on, including its hashCode and its
 * null cases.
 */
package com.ixderia.module_im.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.model.UiMessage;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A stored message row becomes message content, and a message is sent under the object name its
 * content type gives; rows are matched to list entries by chat and message id.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageConversionTest {

    /**
     * Only the content JSON and the send status are set on the row; the tests need nothing else
     * from it.
     */
    private static MessageTableInfo row(String content, String sendStatus) {
        MessageTableInfo info = new MessageTableInfo();
        info.setContent(content);
        info.setSendStatus(sendStatus);
        return info;
    }

    @Test
    public void textRowBecomesTextContentSentAsText() {
        TextMessageContent content = new TextMessageContent();
        content.loadFromTableInfo(row("{\"text\":\"hello\",\"draft\":\"he\"}", "SUCCESS"));
        Message message = new Message();
        message.content = content;

        assertEquals("hello", content.getContent());
        // The draft is a separate JSON field from the text and loads alongside it.
        assertEquals("he", content.draft);
        // For text content the summary is the text itself.
        assertEquals("hello", message.getSummary());
        assertEquals(ImMessageTypeConstants.TEXT_CODE, message.getObjectName());
    }

    @Test
    public void fileRowTakesItsUrlOnlyOnceSent() {
        String json = "{\"file\":{\"fileType\":\"" + ImMessageTypeConstants.VIDEO_CODE
                + "\",\"url\":\"http://files.test/v.mp4\",\"name\":\"v.mp4\",\"size\":2048}}";

        FileMessageContent pending = new FileMessageContent();
        pending.loadFromTableInfo(row(json, "INIT"));
        // An INIT row is still sending, so the url in its JSON is not taken as the remote URL.
        assertNull(pending.remoteUrl);
        // A fileType holding VIDEO_CODE selects the VIDEO media type, and the name and size load
        // whatever the status.
        assertEquals(MessageContentMediaType.VIDEO, pending.mediaType);
        assertEquals("v.mp4", pending.getDisplayName());
        assertEquals(2048, pending.getSize());

        FileMessageContent sent = new FileMessageContent();
        sent.loadFromTableInfo(row(json, "SUCCESS"));
        assertEquals("http://files.test/v.mp4", sent.remoteUrl);

        Message message = new Message();
        message.content = sent;
        // File content is sent under FILE_CODE even when its media type is video.
        assertEquals(ImMessageTypeConstants.FILE_CODE, message.getObjectName());
    }

    @Test
    public void punchRowWithoutDescriptionStillLoads() {
        PunchMessageContent content = new PunchMessageContent();
        content.loadFromTableInfo(row("{\"punch\":{\"punchTopicId\":7,\"title\":\"亲子阅读\",\"punchType\":\"DAY\","
                + "\"punchedCount\":3,\"isPunched\":true}}", "SUCCESS"));

        assertEquals("亲子阅读", content.title);
        // The numeric punchTopicId 7 comes back as the string "7"; desc stays null because the
        // JSON has no description key.
        assertEquals("7", content.punchId);
        assertNull(content.desc);
        assertTrue(content.isPunched);
    }

    @Test
    public void storedSendStatusMapsToMessageStatus() {
        assertEquals(MessageStatus.Sending, MessageStatus.fromValue("INIT"));
        assertEquals(MessageStatus.Send_Failure, MessageStatus.fromValue("FAILED"));
        assertEquals(MessageStatus.Sent, MessageStatus.fromValue("SUCCESS"));
        // A missing status is read as sent, not as sending.
        assertEquals(MessageStatus.Sent, MessageStatus.fromValue(null));
    }

    @Test
    public void listEntriesMatchByServerIdElseLocalIdWithinOneChat() {
        Message sending = message("c1", 0, "local-1");
        Message echoed = message("c1", 0, "local-1");
        Message stored = message("c1", 42, "local-1");
        Message sameIdOtherChat = message("c2", 42, "local-1");

        // Both have server id 0 and local id local-1, so they match by local id, as a message
        // being sent matches its echo; equal entries must also hash alike.
        assertEquals(new UiMessage(sending), new UiMessage(echoed));
        assertEquals(new UiMessage(sending).hashCode(), new UiMessage(echoed).hashCode());
        // With server id 42 on both sides, the differing local ids no longer matter.
        assertEquals(new UiMessage(stored), new UiMessage(message("c1", 42, "other")));
        // The same local id does not rescue differing server ids 42 and 43.
        assertFalse(new UiMessage(stored).equals(new UiMessage(message("c1", 43, "local-1"))));
        // Equal ids in chats c1 and c2 never match.
        assertFalse(new UiMessage(stored).equals(new UiMessage(sameIdOtherChat)));
        // With neither a server id nor a local id there is nothing to match on, so two such
        // entries are unequal.
        assertFalse(new UiMessage(message("c1", 0, null)).equals(new UiMessage(message("c1", 0, null))));
        // Two entries that wrap no message compare equal.
        assertTrue(new UiMessage(null).equals(new UiMessage(null)));
    }

    private static Message message(String chatId, long messageId, String localId) {
        Message m = new Message();
        m.chatId = chatId;
        m.messageId = messageId;
        m.localMessageId = localId;
        return m;
    }
}
