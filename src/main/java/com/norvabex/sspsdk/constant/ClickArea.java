package com.norvabex.sspsdk.constant;

/**
 * Which part of an ad was clicked.
 */
public enum ClickArea {
    /** the picture (or video) of the ad */
    GRAPHIC("1"),
    /** the close / skip button */
    CLOSE("2");

    private final String value;

    ClickArea(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
