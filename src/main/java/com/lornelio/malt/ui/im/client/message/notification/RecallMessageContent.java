/*
 * Recall notification that looks up the recalled message by the chat id and targetId, and returns
 * a fixed template string.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 80)
public class RecallMessageContent extends NotificationMessageContent {
    /**
     * Id of the recalled message, passed with message.chatId to the database lookup.
     */
    public long targetId;

    private String operatorId;

    private long messageUid;

    public RecallMessageContent() {
    }

    @Override
    public String getDisplayText(Message message) {

        // the looked-up message is not used for the text
        ImDbManager.getMessageInfo(message.chatId, targetId);
        return "%s撤回了%s一条消息";
    }
}
