/*
 * Maps ad slot kinds to int codes and back. fromValue scans values() in order and falls back to
 * UNKNOW for any code not listed, e.g. 7.
 */
package com.norvabex.sspsdk.constant;

/**
 * Kind of ad slot.
 */
public enum PlacementType {
    UNKNOW(0),
    SPLASH(1),
    BANNER(2),
    /** a video before or during content */
    ROLL(3),
    REWARD(4);

    private final int value;

    PlacementType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PlacementType fromValue(int value) {
        for (PlacementType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOW;
    }
}
