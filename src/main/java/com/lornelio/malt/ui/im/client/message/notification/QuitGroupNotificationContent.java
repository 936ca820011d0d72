/*
 * Builds the "left the group" line, using ImClientManager's placeholder for this group id and
 * operator when the leaver is not the current user.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 107)
public class QuitGroupNotificationContent extends GroupNotificationMessageContent {
    public String operator;
    public QuitGroupNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        if (fromSelf) {
            // Both branches end with a trailing space.
            builder.append("您退出了群组 ");
        } else {
            builder.append(ImClientManager.getInstance().getPlaceholder(groupId, operator));
            builder.append("退出了群组 ");
        }
        return builder.toString();
    }
}
