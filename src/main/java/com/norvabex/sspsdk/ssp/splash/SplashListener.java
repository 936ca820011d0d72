package com.norvabex.sspsdk.ssp.splash;

/**
 * What the splash view reports to the splash ad.
 */
interface SplashListener {
    void onAdClick(ClickEvent event);

    /** @param countdown 1 when the creative rendered, 0 when it failed */
    void onRenderResult(int countdown);
}
