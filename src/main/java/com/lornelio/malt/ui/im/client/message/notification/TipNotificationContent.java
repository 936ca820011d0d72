/*
 * Tip notification whose text is the tip field, filled from a stored message row. applyMessageInfo
 * reads the row's content JSON into the tip, draft and target id. It then reads the reply JSON,
 * rebuilds the quoted message as a Message object and passes it with the row to MessageConverter
 * to fill its content. getDisplayText returns null until tip is set.
 */
package com.lornelio.malt.ui.im.client.message.notification;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.ReplyMessage;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 90)
public class TipNotificationContent extends NotificationMessageContent {

    public String tip;
    public long targetMessageId;
    /**
     * Starts as "" rather than null.
     */
    public String schemeText = "";
    public String schemeUrl;

    public TipNotificationContent() {
    }

    @Override
    public String getDisplayText(Message message) {
        return tip;
    }

    public void applyMessageInfo(MessageTableInfo messageInfo) {
        // A null row leaves every field as it was.
        if (messageInfo == null)
            return;
        // If the content JSON does not parse to an object, tip, draft and targetMessageId keep
        // their previous values.
        MsgContentModel info = GsonUtils.fromJson(messageInfo.getContent(), MsgContentModel.class);
        if (info != null) {
            this.tip = info.desc;
            this.draft = info.draft;
            // A missing target id is stored as 0, so 0 means "no target".
            this.targetMessageId = info.targetMessageId == null ? 0 : info.targetMessageId;
        }

        ReplyMessage replyModel = GsonUtils.fromJson(messageInfo.getReply(), ReplyMessage.class);
        if (replyModel != null) {
            // Both the raw reply content and a rebuilt Message are kept.
            this.targetContent = replyModel.content;

            Message tipMessage = new Message();
            tipMessage.msgType = replyModel.type;
            tipMessage.msgContent = replyModel.content;

            tipMessage.messageId = replyModel.messageId;
            tipMessage.senderName = replyModel.nickName;
            // Only the exact string "PRIVATE" marks the quoted message silent; null or any other
            // value gives false.
            tipMessage.silent = "PRIVATE".equals(replyModel.replyType);
            this.targetMessage = tipMessage;
            // This changes the caller's row, so the converter gets a row with the reply's type
            // rather than the tip's. The row keeps that type after this method returns.
            messageInfo.setType(replyModel.type);
            // Runs after targetMessage is assigned and the row's type is changed, so the converter
            // works on the rebuilt quoted message.
            MessageConverter.fillMessageContent(targetMessage, messageInfo);
        }
    }
}
