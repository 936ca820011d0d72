/*
 * Fallback content registered under type id 0, the annotation's default, whose summary is a fixed
 * notice asking the user to update the app.
 */
package com.ixderia.module_im.client.message;

import com.ixderia.module_im.client.message.core.MessagePayload;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 0)
public class UnknownMessageContent extends MessageContent {

    private MessagePayload orignalPayload;

    @Override
    public String getSummary(Message message) {
        return "[当前版本暂不支持查看此消息，请更新最新版本后使用。]";
    }
}
