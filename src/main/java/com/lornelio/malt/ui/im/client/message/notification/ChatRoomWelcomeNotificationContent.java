/*
 * Shows the stored welcome string as the message text, unchanged and possibly null.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.ixderia.module_im.client.message.Message;

public class ChatRoomWelcomeNotificationContent extends NotificationMessageContent{    private String welcome;

    @Override
    public String getDisplayText(Message message) {
        return welcome;
    }
}
