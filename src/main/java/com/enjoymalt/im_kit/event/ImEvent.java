package com.enjoymalt.im_kit.event;

import com.lornelio.malt.api.model.im.msgmodel.MsgModel;

/**
 * A live-room chat message for the player and publisher views: type/action 0 received or shown,
 * 2 send failed. message and msgModel are the same message.
 */
public class ImEvent {
    public int type;
    public int action;
    public MsgModel msgModel;
    public MsgModel message;

    public ImEvent(int type, MsgModel msgModel) {
        this.type = type;
        this.action = type;
        this.msgModel = msgModel;
        this.message = msgModel;
    }
}
