package com.lornelio.malt.ui.event;

/**
 * Posted after a task has been sent to the chosen chats as messages.
 */
public class TaskMessageSentEvent {
}
