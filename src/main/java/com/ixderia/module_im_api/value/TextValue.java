package com.ixderia.module_im_api.value;

/**
 * A text event posted on the EventBus between a module's screens.
 */
public class TextValue {
    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
