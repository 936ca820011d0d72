/*
 * Checks RecentContactListMO as GsonUtils reads it from JSON: whose avatar a row shows and its
 * last message. It also checks how updateFromMessage sets the mention flag, time and count and
 * clears the flag again.
 */
package com.lornelio.malt.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.util.GsonUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat row of the message tab, read from the server's JSON: its last message and whose avatar it shows. */
@RunWith(RobolectricTestRunner.class)
public class RecentContactListMOTest {

    @Test
    public void privateChatRowShowsTheOtherMemberAndTheLastMessage() {
        RecentContactListMO row = GsonUtils.fromJson("{\"chatId\":\"c1\",\"avatarObjectId\":\"c1\","
                + "\"members\":[{\"userId\":\"7\"},{\"userId\":\"9\"}],"
                + "\"lastMessage\":{\"type\":\"TEXT\",\"createTime\":1700000000000}}", RecentContactListMO.class);

        // Viewer "7" is one of the two members, so the row shows the other member, "9", instead of
        // the chat's own avatarObjectId.
        assertEquals("9", row.getAvatarObjectId("7"));
        assertTrue(row.getLastMessage().isValid());
        // createTime is epoch milliseconds and must be held as a long; 1700000000000 exceeds the
        // int range.
        assertEquals(1700000000000L, row.getLastMessage().getCreateTime());
    }

    @Test
    public void withoutMembersTheChatsOwnAvatarIsUsed() {
        RecentContactListMO row = GsonUtils.fromJson("{\"avatarObjectId\":\"c1\"}", RecentContactListMO.class);

        // With no members array the row falls back to its own avatarObjectId, whatever viewer id
        // is passed.
        assertEquals("c1", row.getAvatarObjectId("7"));
    }

    @Test
    public void aNewerMessageNamingMeMarksTheRowAndMyOwnReplyClearsIt() {
        RecentContactListMO row = new RecentContactListMO();
        MsgModel at = new MsgModel();
        at.operateTime = 1700000000000L;
        at.latestMessageCount = 3;
        at.operator = new MsgUserModel();
        at.operator.userId = "9";
        at.atUserIdList = Collections.singletonList("7");

        // Operator "9" is someone else and atUserIdList names "7", so the row is marked;
        // operateTime becomes the recent time and latestMessageCount is copied over.
        row.updateFromMessage(at, "7");
        assertTrue(row.isLatestAtMe());
        assertEquals(1700000000000L, row.getRecentTime());
        assertEquals(3, row.getLatestMessageCount());

        MsgModel mine = new MsgModel();
        mine.operator = new MsgUserModel();
        mine.operator.userId = "7";
        // This message sets no atUserIdList, so updateFromMessage must handle a missing list. The
        // operator is the viewer, so the flag clears.
        row.updateFromMessage(mine, "7");
        assertFalse(row.isLatestAtMe());
    }
}
