/*
 * Holds an integer code together with a text label.
 */
package com.norlemex.lflsdk;

public class IntStringPair {

    public int code;
    public String label;

    public IntStringPair(int code, String label) {
        this.code = code;
        this.label = label;
    }

}
