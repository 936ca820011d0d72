/*
 * Builds the "changed group card to ..." line. For other users, the subject text comes from
 * ImClientManager's placeholder for this group id and operateUser.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 111)
public class ModifyGroupAliasNotificationContent extends GroupNotificationMessageContent {
    public String operateUser;
    public String alias;

    @Override
    public String getDisplayText(Message message) {
        StringBuilder stringBuilder = new StringBuilder();
        if (fromSelf) {
            stringBuilder.append("您");
        } else {
            // The placeholder is keyed by the inherited groupId, so groupId and operateUser must
            // be filled first.
            stringBuilder.append(ImClientManager.getInstance().getPlaceholder(groupId, operateUser));
        }
        // A null alias is appended as the text "null".
        stringBuilder.append("修改群名片为").append(alias);
        return stringBuilder.toString();
    }
}
