/*
 * Builds the "all-member mute turned on/off" line. The subject depends on fromSelf, and the type
 * code chooses the wording.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 113)
public class GroupMuteNotificationContent extends GroupNotificationMessageContent {
    /**
     * Zero means mute switched off; every other value is read as switched on.
     */
    public int type;
    public String operator;

    public GroupMuteNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        if (fromSelf) {
            builder.append("您");
        } else {
            builder.append("$$");
        }

        // Example: type 2 falls to the else branch and reports mute as turned on.
        if (type == 0) {
            builder.append("关闭了全员禁言");
        } else {
            builder.append("开启了全员禁言");
        }
        return builder.toString();
    }
}
