package com.lornelio.malt.ui.event;

/**
 * Posted once a task message has been sent to the chosen receivers. No fields: the event's class
 * alone carries the meaning.
 */
public class TaskMessageSentEvent {
    public TaskMessageSentEvent() {
    }
}
