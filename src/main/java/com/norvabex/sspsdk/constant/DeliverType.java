package com.norvabex.sspsdk.constant;

/**
 * How a video ad is delivered.
 */
public enum DeliverType {
    DELIVER_UNSUPPORTED(0),
    DELIVER_NORMAL(1),
    /** a pre-roll the user may skip after a while */
    DELIVER_SKIPPABLE_PRE_ROLL(2);

    private final int value;

    DeliverType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** DELIVER_UNSUPPORTED for a value no type has */
    public static DeliverType fromValue(int value) {
        for (DeliverType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return DELIVER_UNSUPPORTED;
    }
}
