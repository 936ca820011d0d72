/*
 * Wraps a single string in a public, mutable field so it can travel as one object.
 */
package com.ixderia.search_api.holder;

public class TextHolder {

    public TextHolder(String text) {
        this.text = text;
    }

    public String text;
}
