package com.solnorio.android.utils;

/**
 * Which app variant runs: the consumer (parents') app "C" or the school app "B"; the app sets
 * mIsMalt4C at start. Also keeps the city code of the local channel the user picked.
 */
public enum LibAppUtil {
    INSTANCE;

    public boolean mIsMalt4C;
    /** Adult (grown-up listener) mode of the content. */
    public boolean mIsAdults;
    /** Whether the user agreed that device details (IP, network state) may be collected. */
    public boolean mDeviceInfoAllowed;
    private String localChannelCityCode;

    public static boolean isMalt4C() {
        return INSTANCE.mIsMalt4C;
    }

    public static boolean isConsumerApp() {
        return INSTANCE.mIsMalt4C;
    }

    public static boolean isParentApp() {
        return INSTANCE.mIsMalt4C;
    }

    public static boolean isClientApp() {
        return !INSTANCE.mIsMalt4C;
    }

    public static boolean isADULTS() {
        return INSTANCE.mIsAdults;
    }

    public static boolean isDeviceInfoAllowed() {
        return INSTANCE.mDeviceInfoAllowed;
    }

    public String getLocalChannelCityCode() {
        return localChannelCityCode;
    }

    public void setLocalChannelCityCode(String cityCode) {
        localChannelCityCode = cityCode;
    }
}
