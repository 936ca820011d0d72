/*
 * Boxes a string, possibly null, in a public, reassignable field.
 */
package com.ixderia.module_dooby_ai_api.wrapper;

public class StringWrapper {
    public String value;

    public StringWrapper(String value) {
        this.value = value;
    }
}
