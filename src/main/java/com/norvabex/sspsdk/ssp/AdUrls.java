package com.norvabex.sspsdk.ssp;

/**
 * Where tracking reports go. The host comes from the setting "sspsdk.base_url" (a system
 * property); without it the URLs are relative and no report leaves the device.
 */
public final class AdUrls {

    private AdUrls() {
    }

    private static String base() {
        String base = System.getProperty("sspsdk.base_url", "");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    public static String getCupidTrackingUrl() {
        return base() + "/cupid/track";
    }

    public static String getAdxTrackingUrl() {
        return base() + "/adx/track";
    }
}
