package com.norvabex.sspsdk.constants;

/**
 * Keys of the extra values reported with an ad event.
 */
public enum ExtraKey {
    /** how the app is downloaded (market, browser, the SDK itself ...) */
    KEY_DOWNLOAD_TYPE("dt"),
    /** the apk file name the download really got */
    KEY_REAL_APK_NAME("ran"),
    /** which area was clicked (ClickArea) */
    KEY_CLICK_AREA("ca"),
    /** bounds of the ad view on screen, "left_top_right_bottom" */
    KEY_VIEW_COORDINATE("vc"),
    /** the touch point on screen */
    KEY_CLICK_COORDINATE("cc"),
    /** the clicked view's description */
    KEY_CLICK_VIEW_COORDINATE("cvc");

    private final String value;

    ExtraKey(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
