package com.norvabex.sspsdk.constants;

/**
 * Which part of an ad was clicked.
 */
public enum ClickArea {
    /** the picture (or video) of the ad */
    GRAPHIC(1),
    /** the close / skip button */
    CLOSE(2);

    private final int value;

    ClickArea(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
