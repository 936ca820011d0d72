package com.lornelio.malt.live_biz.event;

/**
 * What a viewer did in a live room ("follow" with the followed user's id as extra, "share"), for
 * the room's chat to announce.
 */
public class LiveUserEvent {

    public final String action;

    public final String extra;

    public LiveUserEvent(String action, String extra) {
        this.action = action;
        this.extra = extra;
    }
}
