package com.lornelio.malt.ui.im.common2;

import static org.junit.Assert.assertEquals;

import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.TextMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;
import com.ixderia.module_im.model.UiMessage;
import com.lornelio.lib.app.db.LocalMessageTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.testing.Screens;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chat's newest page as the conversation screen loads it: the stored server messages and this
 * device's own unsent ones, in the chat's order (each after the message it follows), turned into the
 * IM module's messages (text, direction, send state), a local copy of a message the server already
 * holds hidden, and the oldest message marked where the stored history has a gap before it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagePageTest {

    private static final String CHAT = "c9";

    private static String text(String text) {
        return "{\"text\":\"" + text + "\"}";
    }

    private static MessageTableInfo stored(long id, long preId, String userId, String text, long time, String localId) {
        MessageTableInfo info = new MessageTableInfo();
        info.setChatId(CHAT);
        info.setRemoteMessageId(id);
        info.setPreMessageId(preId);
        info.setUserId(userId);
        info.setType(ImMessageTypeConstants.TEXT_CODE);
        info.setContent(text(text));
        info.setGmtCreate(time);
        info.setVisible(1);
        info.setLocalMessageId(localId);
        return info;
    }

    private static LocalMessageTableInfo local(String localId, long preId, String text, long time, String sendStatus) {
        LocalMessageTableInfo info = new LocalMessageTableInfo();
        info.setChatId(CHAT);
        info.setLocalMessageId(localId);
        info.setPreMessageId(preId);
        info.setUserId("1001");
        info.setType(ImMessageTypeConstants.TEXT_CODE);
        info.setContent(text(text));
        info.setGmtCreate(time);
        info.setVisible(1);
        info.setSendStatus(sendStatus);
        return info;
    }

    @Test
    public void storedAndUnsentMessagesComeInTheChatsOrder() {
        Screens.login(1001);

        // the server's messages arrive in any order; the page starts after message 10, which isn't stored
        ImDbManager.saveMessageListInfo(new ArrayList<>(Arrays.asList(
                stored(13, 12, "2002", "收到", 3000, null),
                stored(11, 10, "2002", "早上好", 1000, null),
                stored(12, 11, "1001", "你好", 2000, "L-1"))));
        // this device's copy of message 12, and a message still being sent after 13
        ImDbManager.saveLocalMessageInfo(local("L-1", 11, "你好", 2001, "SUCCESS"));
        ImDbManager.saveLocalMessageInfo(local("L-2", 13, "晚点到", 4000, "INIT"));

        List<MessageTableInfo> page = ImDbManager.getFirstChatMessageListInfo(CHAT, 20);
        List<UiMessage> shown = MessageConverter.toUiMessageList(page, new Conversation(Conversation.ConversationType.Group, CHAT));

        List<String> texts = new ArrayList<>();
        List<Boolean> visible = new ArrayList<>();
        for (UiMessage ui : shown) {
            texts.add(((TextMessageContent) ui.message.content).getContent());
            visible.add(ui.message.visible);
        }
        assertEquals(Arrays.asList("早上好", "你好", "你好", "收到", "晚点到"), texts);
        assertEquals(Arrays.asList(true, true, false, true, true), visible);

        Message first = shown.get(0).message;
        assertEquals(MessageDirection.Receive, first.direction);
        assertEquals(MessageStatus.Sent, first.status);
        assertEquals(true, first.isBreakPoint);
        assertEquals(MessageDirection.Send, shown.get(1).message.direction);
        assertEquals(false, shown.get(1).message.isBreakPoint);

        Message sending = shown.get(4).message;
        assertEquals(MessageDirection.Send, sending.direction);
        assertEquals(MessageStatus.Sending, sending.status);
        assertEquals(0L, sending.messageId);
        assertEquals("L-2", sending.localMessageId);
        assertEquals(CHAT, sending.conversation.chatId);
    }
}
