/*
 * Boxes a primitive long in a public, reassignable field.
 */
package com.ixderia.module_dooby_ai_api.wrapper;

public class LongWrapper {
    public long value;

    public LongWrapper(long value) {
        this.value = value;
    }
}
