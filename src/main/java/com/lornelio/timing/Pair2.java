/*
 * Extends Box with a second value, so the inherited value field holds the first.
 */
package com.lornelio.timing;

public class Pair2<T,K> extends Box<T> {
    public K second;

    public Pair2(T first, K second) {
        super(first);
        this.second = second;
    }

}
