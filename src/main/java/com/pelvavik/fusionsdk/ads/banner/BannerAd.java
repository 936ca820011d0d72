package com.pelvavik.fusionsdk.ads.banner;

/** A loaded banner, shown in the container it was loaded into. */
public interface BannerAd {
    void destroy();
}
