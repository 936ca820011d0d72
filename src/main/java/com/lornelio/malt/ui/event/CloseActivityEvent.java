package com.lornelio.malt.ui.event;

/**
 * Asks the screens that subscribe to it (the recipe publisher) to finish. No fields: the event's
 * class alone carries the meaning.
 */
public class CloseActivityEvent {
    public CloseActivityEvent() {
    }
}
