/*
 * Saves chats into the local IM database and reads back getAllChatList's chat ids. It checks that
 * pinned chats come first with the later pin time leading, then the rest by later modify time, and
 * that a newly pinned chat jumps to the top. It also checks that detached and dismissed chats are
 * left out, and that setting a last message on a detached chat brings it back with that message
 * stored.
 */
package com.lornelio.malt.ui.im.db.manager;

import static org.junit.Assert.assertEquals;

import com.lornelio.lib.app.db.ChatTableInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The chat list as the local IM database gives it to the messages tab: its order and which chats it leaves out. */
@RunWith(RobolectricTestRunner.class)
public class ImDbManagerTest {

    /**
     * A sticky value of 1 pins the chat, stickyTime orders the pinned chats, and gmtModify orders
     * the rest.
     */
    private static ChatTableInfo chat(String chatId, int sticky, long stickyTime, long gmtModify) {
        ChatTableInfo chat = new ChatTableInfo();
        chat.setChatId(chatId);
        chat.setSticky(sticky);
        chat.setStickyTime(stickyTime);
        chat.setGmtModify(gmtModify);
        chat.setUserStatus("NORMAL");
        return chat;
    }

    private static List<String> chatIds() {
        List<String> ids = new ArrayList<>();
        for (ChatTableInfo chat : ImDbManager.getAllChatList()) {
            ids.add(chat.getChatId());
        }
        return ids;
    }

    @Test
    public void pinnedChatsComeFirstLatestPinFirstThenTheOthersNewestFirst() {
        ImDbManager.saveChatInfo(chat("old", 0, 0, 100));
        ImDbManager.saveChatInfo(chat("pinnedEarly", 1, 10, 500));
        ImDbManager.saveChatInfo(chat("newer", 0, 0, 300));
        // pinnedLate has the smallest modify time (40) yet comes first, so pin time, not modify
        // time, orders the pinned chats.
        ImDbManager.saveChatInfo(chat("pinnedLate", 1, 20, 40));

        assertEquals(java.util.Arrays.asList("pinnedLate", "pinnedEarly", "newer", "old"), chatIds());

        ImDbManager.setStickyByChatId("old", true);
        // Once pinned, "old" leads the list even though its modify time of 100 is the smallest.
        assertEquals("old", chatIds().get(0));
    }

    @Test
    public void hiddenAndDismissedChatsLeaveTheListAndANewMessageBringsAHiddenOneBack() {
        ImDbManager.saveChatInfo(chat("hidden", 0, 0, 200));
        ImDbManager.saveChatInfo(chat("dismissed", 0, 0, 100));

        ImDbManager.detachChatByChatId("hidden");
        ImDbManager.dismissChatByChatId("dismissed");
        // Both chats are gone from the list, though both are still saved.
        assertEquals(java.util.Collections.emptyList(), chatIds());

        ImDbManager.setChatLastMessage("hidden", "{\"chatId\":\"hidden\",\"visible\":1,\"content\":\"hi\"}");
        // Only the detached chat comes back; the dismissed one stays out.
        assertEquals(java.util.Arrays.asList("hidden"), chatIds());
        assertEquals("{\"chatId\":\"hidden\",\"visible\":1,\"content\":\"hi\"}", ImDbManager.getChatInfo("hidden").getLastMessage());
    }
}
