package com.pelvavik.fusionsdk.ads.nativ;

import android.view.View;

/** A loaded template (express) native ad: render it, then add its view to the page. */
public interface NativeExpressAd {
    void render();

    View getNativeExpressView();

    void destroy();
}
