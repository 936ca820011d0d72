package com.enjoymalt.im_kit.event;

import com.lornelio.malt.api.model.im.msgmodel.MsgModel;

/**
 * Tells the recent-contact list that a conversation changed. updateType 0: only the message type
 * matters (chat created, dismissed, members or settings changed: the list reloads); updateType 1:
 * the message is merged into its conversation, with the send status ("INIT", "SUCCESS", "FAILED"
 * or "").
 */
public class ChatUpdateEvent {
    public int updateType;
    public String status;
    public MsgModel messageInfo;

    /** A message to merge into its conversation, with its send status. */
    public ChatUpdateEvent(String status, MsgModel messageInfo) {
        this.updateType = 1;
        this.status = status;
        this.messageInfo = messageInfo;
    }

    /** A change of the chat itself; with typeOnly the list reloads by the message type. */
    public ChatUpdateEvent(boolean typeOnly, MsgModel messageInfo) {
        this.updateType = typeOnly ? 0 : 1;
        this.status = "";
        this.messageInfo = messageInfo;
    }
}
