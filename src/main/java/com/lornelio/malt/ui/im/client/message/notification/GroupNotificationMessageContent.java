/*
 * Shared base for group notifications, adding the group id that some subclasses pass to the
 * placeholder lookup.
 */
package com.lornelio.malt.ui.im.client.message.notification;

public abstract class GroupNotificationMessageContent extends NotificationMessageContent {
    public String groupId;

    public GroupNotificationMessageContent() {
    }
}
