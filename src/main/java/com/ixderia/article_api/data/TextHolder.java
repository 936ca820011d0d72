package com.ixderia.article_api.data;

/**
 * A text event posted on the EventBus by the article module's screens.
 */
public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
