package com.lornelio.malt.ui.events;

/**
 * Asks the pages subscribed to it (the message read-status page) to close.
 */
public class FinishPageEvent {
}
