/*
 * Builds the line for turning silent muting on or off for listed members. The subject comes from
 * the inherited operator helpers, one fixed segment is appended per target id, and isBeSilent
 * picks between "set" and "cancelled".
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

import java.util.List;

@MessageType(typeId = 118)
public class ChangeMemberSilentStatusContent extends GroupNotificationMessageContent {
    /**
     * A null list adds no segments, so the text runs straight from "将" to the verb.
     */
    public List<String> targetIds;
    public boolean isBeSilent;
    public String name;
    public ChangeMemberSilentStatusContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        StringBuilder builder = new StringBuilder();
        if (isOperatorSelf()) {
            builder.append("您");
        } else {
            builder.append(getOperatorName());
        }

        builder.append("将");
        if (targetIds != null) {
            for(int i = 0; i < targetIds.size(); ++i) {
                builder.append("TODO{数据库}");
            }
        }

        // True gives "设为", false gives "取消".
        if (isBeSilent) {
            builder.append("设为");
        } else {
            builder.append("取消");
        }
        builder.append("无感禁言");
        return builder.toString();
    }
}
