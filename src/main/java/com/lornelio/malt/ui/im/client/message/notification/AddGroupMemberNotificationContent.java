/*
 * Builds the chat line shown when members are added to a group. The subject is the second-person
 * pronoun when the operator's user id matches the logged-in user, and otherwise the operator's
 * display name. The invitee names follow, then the fixed "joined the group" ending.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.app.AndroidApp;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

import java.util.List;

@MessageType(typeId = 105)
public class AddGroupMemberNotificationContent extends GroupNotificationMessageContent {
    /**
     * Users whose names are listed in the text; null gives a sentence with no names.
     */
    public List<MsgUserModel> invitees;
    public AddGroupMemberNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        // This reads opreator.userId directly rather than through isOperatorSelf, so opreator must
        // be set before the text is built.
        if (AndroidApp.getUserInfo().getUserId().equals(opreator.userId)) {
            builder.append("您邀请");
        } else {
            builder.append(opreator.getDisplayName());
            builder.append("邀请");
        }

        if (invitees != null) {
            // Each name is appended directly after the last, with no separator, in list order.
            for (MsgUserModel userInfo : invitees) {
                builder.append(userInfo.getDisplayName());
            }
        }
        builder.append(" 加入了群组");
        return builder.toString();
    }
}
