package com.enjoymalt.im_kit.event;

import com.lornelio.malt.api.model.im.msgmodel.MsgModel;

/**
 * A live-room chat packet from the socket: type 0 received, 1 sent, 2 send failed.
 */
public class LiveRoomMessageEvent {
    public int type;
    public MsgModel msgModel;

    public LiveRoomMessageEvent(int type, MsgModel msgModel) {
        this.type = type;
        this.msgModel = msgModel;
    }
}
