/*
 * Holds one mutable String in a public field that may be null.
 */
package com.ixderia.parent_child_punch_c_api.data;

public class Wrapper {
    public String value;

    public Wrapper(String value) {
        this.value = value;
    }
}
