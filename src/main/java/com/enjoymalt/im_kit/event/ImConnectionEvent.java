package com.enjoymalt.im_kit.event;

/**
 * Posted when the IM socket has logged in (status 0) or lost its connection (any other status).
 * Subscribers to ConnectionEvent receive it too.
 */
public class ImConnectionEvent extends ConnectionEvent {
    public int status;

    public ImConnectionEvent(int status) {
        super(status == 0);
        this.status = status;
    }
}
