package com.ixderia.publish_api.text;

/**
 * A text event posted on the EventBus by the publish module's screens.
 */
public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
