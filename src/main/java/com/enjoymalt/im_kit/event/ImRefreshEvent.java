package com.enjoymalt.im_kit.event;

import com.lornelio.malt.api.model.im.msgmodel.MsgModel;

/**
 * Posted (sticky) by the IM socket layer about one chat message: type 0 a message came in or is
 * about to be sent, 1 a send succeeded, 2 a send failed.
 */
public class ImRefreshEvent {
    public int type;
    public MsgModel msgModel;

    public ImRefreshEvent(int type, MsgModel msgModel) {
        this.type = type;
        this.msgModel = msgModel;
    }
}
