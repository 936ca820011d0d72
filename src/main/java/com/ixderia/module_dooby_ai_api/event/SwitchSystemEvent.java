package com.ixderia.module_dooby_ai_api.event;

/**
 * Posted (sticky) when another lesson system was picked in the course list, so the island shows
 * that system's lessons.
 */
public class SwitchSystemEvent {
}
