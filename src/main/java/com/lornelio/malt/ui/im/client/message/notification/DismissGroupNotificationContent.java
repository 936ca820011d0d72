/*
 * Builds the "dismissed the group" line, naming the operator through the inherited helpers; both
 * branches end with a space.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 108)
public class DismissGroupNotificationContent extends GroupNotificationMessageContent {
    public String operator;
    public DismissGroupNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        if (isOperatorSelf()) {
            builder.append("您解散了群组 ");
        } else {
            // Gives "" when opreator is null, so the line then starts with the verb.
            builder.append(getOperatorName());
            builder.append("解散了群组 ");
        }
        return builder.toString();
    }
}
