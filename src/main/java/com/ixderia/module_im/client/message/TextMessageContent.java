/*
 * Plain text message body, built directly from a string or restored from a stored row's JSON,
 * which also supplies the inherited draft field. Its summary is the raw text.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.util.GsonUtils;
import com.ixderia.module_im.client.message.core.MessageType;

@MessageType(typeId = 1)
public class TextMessageContent extends MessageContent {


    public TextMessageContent(String content) {
        this.content = content;
    }

    public TextMessageContent() {
    }

    public TextMessageContent(boolean showMoData) {
    }

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public String getSummary(Message message) {
        return content;
    }

    /**
     * Leaves content and draft untouched when the row is null or its JSON yields no model.
     */
    public void loadFromTableInfo(MessageTableInfo sendingMsgInfo) {
        if (sendingMsgInfo == null) {
            return;
        }
        MsgContentModel contentModel = GsonUtils.fromJson(sendingMsgInfo.getContent(), MsgContentModel.class);
        if (contentModel != null) {
            this.content = contentModel.text;
            this.draft = contentModel.draft;
        }
    }

}
