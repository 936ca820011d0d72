/*
 * Builds the "member private chat turned on/off" line. The subject depends on fromSelf, and the
 * type code picks the wording.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 115)
public class GroupPrivateChatNotificationContent extends GroupNotificationMessageContent {
    /**
     * Zero means private chat was enabled; any other value means disabled, the opposite of the
     * mute notification's mapping.
     */
    public int type;
    public String operator;
    public GroupPrivateChatNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        if (fromSelf) {
            builder.append("您");
        } else {
            builder.append("$$");
        }
        // Example: type 1 reports private chat as closed.
        if (type == 0) {
            builder.append("开启了成员私聊");
        } else {
            builder.append("关闭了成员私聊");
        }
        return builder.toString();
    }
}
