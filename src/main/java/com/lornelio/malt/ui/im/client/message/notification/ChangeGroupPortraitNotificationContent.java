/*
 * Builds the "updated the group avatar" line, adding the second-person subject only when fromSelf
 * is set.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 112)
public class ChangeGroupPortraitNotificationContent extends GroupNotificationMessageContent {

    public String operateUser;

    @Override
    public String getDisplayText(Message message) {
        StringBuilder stringBuilder = new StringBuilder();
        // With fromSelf false no subject is added, so the text starts with the verb.
        if (fromSelf) {
            stringBuilder.append("您");
        }
        stringBuilder.append("更新了群头像");
        return stringBuilder.toString();
    }
}
