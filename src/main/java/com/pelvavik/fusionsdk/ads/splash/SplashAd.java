package com.pelvavik.fusionsdk.ads.splash;

/** A loaded splash ad, shown in the container it was loaded into. */
public interface SplashAd {
    void destroy();
}
