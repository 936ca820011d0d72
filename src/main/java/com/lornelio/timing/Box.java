/*
 * Mutable single-value holder whose public field can be read or replaced directly.
 */
package com.lornelio.timing;

public class Box<T> {
    public T value;

    public Box(T value) {
        this.value = value;
    }
}
