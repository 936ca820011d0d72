/*
 * Pairs a fixed integer code with an optional, replaceable tag object, and declares public static
 * TYPE_ code values.
 */
package com.lornelio.malt.music;

public class CodeTag {

    public static int TYPE_20 = 20;
    public static int TYPE_21 = 21;

    public static int TYPE_22 = 22;
    public static int TYPE_23 = 23;
    public static int TYPE_24 = 24;
    public static int TYPE_25 = 25;

    /**
     * Set only by the constructor.
     */
    private int code;
    private Object tag;

    public CodeTag(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
