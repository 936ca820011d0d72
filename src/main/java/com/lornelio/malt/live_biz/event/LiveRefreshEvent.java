package com.lornelio.malt.live_biz.event;

/**
 * Posted on EventBus between the live player and the chat screen: type 0 when the player leaves
 * the live (the chat closes its embedded player), type 1 when the chat opens the live full screen
 * (the player screen stops and closes).
 */
public class LiveRefreshEvent {

    public final int type;

    public LiveRefreshEvent(int type) {
        this.type = type;
    }
}
