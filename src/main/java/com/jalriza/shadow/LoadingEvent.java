/*
 * Carries a show-or-hide flag and an optional message for a loading indicator, posted over
 * EventBus.
 */
package com.jalriza.shadow;

public class LoadingEvent {
    public boolean show;
    public String message;

    public LoadingEvent(boolean show) {
        this.show = show;
    }

    public LoadingEvent(boolean show, String message) {
        this.show = show;
        this.message = message;
    }
}
