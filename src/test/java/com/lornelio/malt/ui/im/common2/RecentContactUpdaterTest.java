/*
 * Drives the updater with chat-update events against a three-row list (a pinned chat, then "a",
 * then "b") that the tab's adapter shares. A listener records how many full reloads the updater
 * asks for and the last red-dot total it reports. The tests check that a newer message moves its
 * chat to just below the pinned one with its unread count and message id, that a message no newer
 * than the row's last leaves the row alone, and that a message for an unknown chat asks for a
 * reload without adding a row.
 */
package com.lornelio.malt.ui.im.common2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.enjoymalt.im_kit.event.ChatUpdateEvent;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.tabs.adapter.MessageTabActAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The messages tab's list as chat updates arrive: pinned chats stay on top, unread counts follow the newest message. */
@RunWith(RobolectricTestRunner.class)
public class RecentContactUpdaterTest {

    /**
     * The adapter and the updater work on this same list, so the tests read the updater's
     * reordering straight from it.
     */
    private final List<RecentContactListMO> rows = new ArrayList<>();
    private MessageTabActAdapter adapter;
    private final RecentContactUpdater updater = new RecentContactUpdater();
    /**
     * Starts at -1 so a test can tell whether refreshRedNum was called at all.
     */
    private long redNum = -1;
    /**
     * JUnit builds a fresh instance for each test, so this count starts at 0 every time.
     */
    private int reloads;

    @Before
    public void setUp() {
        // Baseline rows: only "pinned" is sticky, and "b" starts with 1 unread and last message
        // 100, which the tests compare against.
        rows.add(row("{\"chatId\":\"pinned\",\"sticky\":true,\"lastMessage\":{\"messageId\":50}}"));
        rows.add(row("{\"chatId\":\"a\",\"lastMessage\":{\"messageId\":80}}"));
        rows.add(row("{\"chatId\":\"b\",\"unreadCount\":1,\"lastMessage\":{\"messageId\":100}}"));
        adapter = new MessageTabActAdapter(RuntimeEnvironment.getApplication(), R.layout.item_message_tab, rows);
        updater.setListener(new RecentContactUpdater.RefreshListener() {
            @Override
            public void refreshData() {
                reloads++;
            }

            @Override
            public void refreshRedNum(long allMessageCount) {
                redNum = allMessageCount;
            }

            @Override
            public void refreshMsgRedData() {
            }
        });
    }

    private static RecentContactListMO row(String json) {
        return GsonUtils.fromJson(json, RecentContactListMO.class);
    }

    /**
     * chatUnread is the chat's own unread count and allUnread the total across all chats that the
     * listener should receive as the red-dot number.
     */
    private static MsgModel message(String chatId, long messageId, int chatUnread, long allUnread) {
        MsgModel message = new MsgModel();
        message.chatId = chatId;
        message.messageId = messageId;
        message.visible = true;
        message.type = "TEXT";
        message.latestMessageCount = chatUnread;
        message.allLatestMessageCount = allUnread;
        return message;
    }

    @Test
    public void aNewMessageMovesItsChatJustBelowThePinnedOneWithItsUnreadCount() {
        RecentContactListMO b = rows.get(2);

        // Message 101 is newer than b's last message 100, so b moves from index 2 to index 1 and
        // the pinned chat stays at index 0.
        updater.handleImMessage(new ChatUpdateEvent("SUCCESS", message("b", 101, 3, 7)), rows, adapter);

        // assertSame shows the row object itself was moved, not replaced by a new one.
        assertSame(b, rows.get(1));
        assertEquals("pinned", rows.get(0).getChatId());
        assertEquals("a", rows.get(2).getChatId());
        assertEquals(3, b.getUnreadCount());
        assertEquals(101, b.getLastMessage().getMessageId());
        assertEquals(7, redNum);
    }

    @Test
    public void anOlderMessageLeavesTheChatAsItWas() {
        RecentContactListMO b = rows.get(2);

        // The same id 100 as b's last message counts as not newer, so the count stays 1 and there
        // is no reload.
        updater.handleImMessage(new ChatUpdateEvent("SUCCESS", message("b", 100, 3, 7)), rows, adapter);

        assertEquals(1, b.getUnreadCount());
        assertEquals(100, b.getLastMessage().getMessageId());
        assertEquals(0, reloads);
    }

    @Test
    public void aMessageOfAChatNotInTheListReloadsTheList() {
        // "new" is not one of the rows, so the list is reloaded once and the total of 2 is still
        // reported.
        updater.handleImMessage(new ChatUpdateEvent("SUCCESS", message("new", 1, 1, 2)), rows, adapter);

        assertEquals(1, reloads);
        assertEquals(2, redNum);
    }

    @Test
    public void aMessageOfAChatNotInTheListAddsNoEmptyRowAndTheNextMessageStillMovesItsChat() {
        updater.handleImMessage(new ChatUpdateEvent("SUCCESS", message("new", 1, 1, 2)), rows, adapter);
        updater.handleImMessage(new ChatUpdateEvent("SUCCESS", message("b", 101, 3, 7)), rows, adapter);

        // Still three rows after the unknown chat's message, and b's newer message still lifts it
        // to index 1.
        assertEquals(3, rows.size());
        assertEquals("b", rows.get(1).getChatId());
    }
}
