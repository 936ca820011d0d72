/*
 * A text reply quoting another user's message. The reply text, draft, quoted content and the
 * quoted author's display name come from two JSON fields of the stored record. Its type id 9 is
 * reported as the text code by Message.getObjectName.
 */
package com.ixderia.module_im.client.message;

import android.text.TextUtils;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.ReplyMessage;
import com.ixderia.module_im.client.message.core.MessageType;

/**
 * 对人回复消息
 */
@MessageType(typeId = 9)
public class ReplyTextMessageContent extends MessageContent {
    /**
     * 回复内容
     */
    private String content;
    public String targetUserName;

    public ReplyTextMessageContent() {

    }

    public ReplyTextMessageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * The summary is the reply text itself, which is null when none was loaded.
     */
    @Override
    public String getSummary(Message message) {
        return content;
    }

    /**
     * The content JSON and the reply JSON are parsed separately, and each part is applied only
     * when it parses to non-null.
     */
    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        if (msgContentModel != null) {
            this.content = msgContentModel.text;
            this.draft = msgContentModel.draft;
        }
        ReplyMessage targetMessage = GsonUtils.fromJson(tableInfo.getReply(), ReplyMessage.class);
        if (targetMessage != null) {
            this.targetContent = targetMessage.content;
            // A missing name, or the string "null", becomes "用户_" followed by the user id.
            if (TextUtils.isEmpty(targetMessage.nickName) || "null".equals(targetMessage.nickName)) {
                targetUserName = "用户_" + targetMessage.userId;
            } else {
                targetUserName = targetMessage.nickName;
            }
        }
    }
}
