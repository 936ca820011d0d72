/*
 * Builds the line for members removed from a group. The subject is the second-person form when
 * fromSelf is set, otherwise the operator's display name. Removed members' names follow, then the
 * "removed from the group" ending.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

import java.util.List;

@MessageType(typeId = 106)
public class KickoffGroupMemberNotificationContent extends GroupNotificationMessageContent {
    public List<MsgUserModel> kickedMembers;
    public KickoffGroupMemberNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        if (fromSelf) {
            builder.append("您把");
        } else {
            // This reads opreator directly, so when fromSelf is false opreator must be set.
            builder.append(opreator.getDisplayName());
            builder.append("把");
        }
        if (kickedMembers != null) {
            for (MsgUserModel userInfo : kickedMembers) {
                // A space precedes each name, so ["A","B"] yields "您把 A B 移出了群组".
                builder.append(" ");
                builder.append(userInfo.getDisplayName());
            }
        }
        builder.append(" 移出了群组");
        return builder.toString();
    }
}
