package com.valratec.android.common.events;

/**
 * Event with public title, content and count fields, filled directly by the sender.
 */
public class SubscribeSuccessEvent {
    public String title;
    public String content;
    public int count;
}
