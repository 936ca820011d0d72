package com.norvabex.sspsdk.component.download;

/**
 * What a download adapter found it can do for a download: whether it can, and with which app,
 * package, deep link or URL.
 */
public class Result2 {
    public boolean available;
    /** the app that carries the download out (market, browser, search app) */
    public String launchPackage;
    /** the app being downloaded */
    public String appPackage;
    public String deeplink;
    public String url;
}
