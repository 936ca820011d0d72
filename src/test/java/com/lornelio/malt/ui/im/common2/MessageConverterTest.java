/*
 * Checks that three stored chats become the messages tab's model with a red-dot total of 3 + 0 + 5
 * = 8, one row per chat in input order, a top flag on the chat pinned with sticky 1, and the draft
 * saved for chat "b" on b's row.
 */
package com.lornelio.malt.ui.im.common2;

import static org.junit.Assert.assertEquals;

import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.malt.api.model.MessageAllMO;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The messages tab's rows and red-dot total, built from the stored chats. */
@RunWith(RobolectricTestRunner.class)
public class MessageConverterTest {

    /**
     * Only the unread count and pin flag vary between chats; every chat built here has user status
     * "NORMAL".
     */
    private static ChatTableInfo chat(String chatId, int unread, int sticky) {
        ChatTableInfo chat = new ChatTableInfo();
        chat.setChatId(chatId);
        chat.setLatestMessageCount(unread);
        chat.setSticky(sticky);
        chat.setUserStatus("NORMAL");
        return chat;
    }

    @Test
    public void theTabTotalIsTheSumOfTheChatsUnreadCountsAndRowsCarryTheirDrafts() {
        // Saved before the conversion, so the draft is already stored when b's row is built.
        ImDbManager.saveChatDraft("b", "see you");

        MessageAllMO all = MessageConverter.toMessageAllMO(Arrays.asList(chat("a", 3, 1), chat("b", 0, 0), chat("c", 5, 0)));

        assertEquals(8, all.getAllLatestMessageCount());
        assertEquals(3, all.getChatList().size());
        assertEquals(3, all.getChatList().get(0).getLatestMessageCount());
        assertEquals(true, all.getChatList().get(0).isTop());
        // Index 1 is "b" because the rows keep the order of the chats passed in.
        assertEquals("see you", all.getChatList().get(1).getDraft());
    }
}
