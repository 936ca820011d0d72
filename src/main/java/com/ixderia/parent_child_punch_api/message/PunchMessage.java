package com.ixderia.parent_child_punch_api.message;

/**
 * A text message posted on the EventBus by the punch module's screens.
 */
public class PunchMessage {
    public String text;

    public PunchMessage(String text) {
        this.text = text;
    }
}
