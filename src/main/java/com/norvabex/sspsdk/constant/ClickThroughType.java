package com.norvabex.sspsdk.constant;

/**
 * What a click on the ad does.
 */
public enum ClickThroughType {
    UNKNOWN("-1"),
    /** open the click-through URL */
    DEFAULT("0"),
    /** download the advertised app */
    DIRECT_DOWNLOAD("1"),
    /** open the app by its deep link */
    DEEPLINK("2");

    private final String value;

    ClickThroughType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /** UNKNOWN for a value no type has */
    public static ClickThroughType fromValue(String value) {
        for (ClickThroughType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
