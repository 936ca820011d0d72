package com.ixderia.small_target_api.holder;

/**
 * Mutable holder that exposes one public String field, set by the constructor and possibly null.
 */
public class StringHolder {
    public String text;

    public StringHolder(String text){
        this.text = text;
    }
}
