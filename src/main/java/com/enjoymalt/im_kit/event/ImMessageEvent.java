package com.enjoymalt.im_kit.event;

import com.lornelio.malt.api.model.im.msgmodel.MsgModel;

/**
 * A chat message of a live room for the public live pages: eventType/type 0 received, 2 send
 * failed.
 */
public class ImMessageEvent {
    public int eventType;
    public int type;
    public MsgModel message;

    public ImMessageEvent(int eventType, MsgModel message) {
        this.eventType = eventType;
        this.type = eventType;
        this.message = message;
    }
}
