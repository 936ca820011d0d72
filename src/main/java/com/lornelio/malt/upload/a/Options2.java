/*
 * Mutable holder of an on flag, a size and a tag; the tag-only constructor leaves enabled false
 * and size 0.
 */
package com.lornelio.malt.upload.a;

public class Options2 {

    /**
     * 是否开启, 默认是 false
     */
    public boolean enabled;
    /**
     * 大小, 默认是 0
     */
    public long size;
    public String tag;

    public Options2(boolean enabled, long size, String tag) {
        this.enabled = enabled;
        this.size = size;
        this.tag = tag;
    }

    public Options2(String tag) {
        this.tag = tag;
    }
}
