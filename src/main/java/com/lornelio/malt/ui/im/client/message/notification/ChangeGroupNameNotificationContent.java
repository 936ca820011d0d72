/*
 * Builds the "changed the group name to ..." line, naming the operator through the inherited
 * helpers.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 110)
public class ChangeGroupNameNotificationContent extends GroupNotificationMessageContent {
    public String name;
    public ChangeGroupNameNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        // isOperatorSelf is false when opreator is null, and getOperatorName then gives "", so the
        // text starts at the verb.
        if (this.isOperatorSelf()) {
            builder.append("您");
        } else {
            builder.append(this.getOperatorName());
        }
        builder.append("修改群名为");
        // A null name is appended by StringBuilder as the text "null".
        builder.append(this.name);
        return builder.toString();
    }
}
