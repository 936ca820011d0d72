/*
 * Adapts a third-party splash SDK (JadSplash) to the plugin's SplashViewAd base. loadAd
 * initialises the SDK with the configured app id, builds placement parameters from the container's
 * size in dp and from the config, then creates and loads the splash with SplashListener attached.
 * SplashListener forwards click, dismiss and exposure events to splashListener. It reports load
 * and render failures as errors tagged 14, the same value getPlatformId returns. On render success
 * it installs the view and reports the load.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.splash.JadSplash;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.pelvavik.fusionsdk.ads.CommonListener;

public class SplashAd2 extends SplashViewAd {
    /**
     * Set by loadAd. Until then it is null, and getAdObject returns it as is.
     */
    public JadSplash splashAd;

    public class SplashListener implements JadListener {
        public SplashListener() {
        }

        public void onAdClicked() {
            SplashAd2 splashAd2 = SplashAd2.this;
            if (splashAd2.splashListener != null) {
                splashAd2.splashListener.onAdClicked();
            }
        }

        public void onAdDismissed() {
            SplashAd2 splashAd2 = SplashAd2.this;
            if (splashAd2.splashListener != null) {
                splashAd2.splashListener.onAdDismiss();
            }
        }

        public void onAdExposure() {
            SplashAd2 splashAd2 = SplashAd2.this;
            if (splashAd2.splashListener != null) {
                splashAd2.splashListener.onAdShow();
            }
        }

        public void onAdLoadFailed(int i, String str) {
            SplashAd2 splashAd2 = SplashAd2.this;
            if (splashAd2.splashListener != null) {
                CommonListener commonListener = (CommonListener) splashAd2.splashListener;
                commonListener.onError(14, i, ErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

        /**
         * A load alone is not reported; onAdLoaded waits until a rendered view arrives.
         */
        public void onAdLoadSuccess() {
        }

        public void onAdRenderFailed(int i, String str) {
            SplashAd2 splashAd2 = SplashAd2.this;
            if (splashAd2.splashListener != null) {
                CommonListener commonListener = (CommonListener) splashAd2.splashListener;
                commonListener.onError(14, i, ErrorCode.SDK_NO_AD_MATCH.message);
            }
        }

        public void onAdRenderSuccess(View view) {
            SplashAd2 splashAd2 = SplashAd2.this;
            // If the activity is finishing or the view is null, the result is dropped and neither
            // a loaded nor an error callback is sent.
            if (!splashAd2.activity.isFinishing() && view != null) {
                splashAd2.setAdView(view);
                splashAd2.splashListener.onAdLoaded(splashAd2);
            }
        }
    }

    public SplashAd2(Activity activity, AdConfig adConfig, AdListenerBase adListenerBase, SplashAdListener splashAdListener) {
        super(activity, adConfig, adListenerBase, splashAdListener);
    }

    @Override
    public int getPlatformId() {
        return 14;
    }

    @Override
    public Object getAdObject() {
        return this.splashAd;
    }

    @Override
    public void loadAd() {
        Activity activity = this.activity;
        String str = this.config.appId;
        AdSdkHelper.initJadSdk(activity, str);
        // The container must already be measured, because its pixel width and height are converted
        // to dp for the requested size. The skip time is fixed at 5.
        JadPlacementParams.Builder builder = new JadPlacementParams.Builder().setPlacementId(this.config.placementId).setSize(DisplayUtils.px2dp(this.activity, getContainer().getWidth()), DisplayUtils.px2dp(this.activity, getContainer().getHeight())).setSupportDeepLink(true).setTolerateTime(this.config.tolerateTime).setSkipTime(5);
        AdConfig adConfig = this.config;
        try {
            // Any unrecognised value also maps to 2. If the setter throws, the builder keeps its
            // default.
            String str2 = adConfig.clickAreaType;
            // "open" (or unset) maps to 2, "close" to 3, "openFalse" to 1
            builder.setSplashAdClickAreaType((TextUtils.isEmpty(str2) || str2.equals("open")) ? 2 : str2.equals("close") ? 3 : str2.equals("openFalse") ? 1 : 2);
        } catch (Throwable e) {
        }
        JadPlacementParams build = builder.build();
        // Each load creates a new JadSplash, which replaces any previous one in splashAd.
        this.splashAd = new JadSplash(this.activity, build, new SplashListener());
        this.splashAd.loadAd();
    }
}
