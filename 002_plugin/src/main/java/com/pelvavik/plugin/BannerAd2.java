/*
 * Adapts a third-party banner SDK (QySdk) to the plugin's banner ad base class. loadAd initialises
 * that SDK with the configured app id and key, then requests a strip-style banner for the
 * placement. BannerLoadListener stores the returned banner, attaches BannerInteractionListener and
 * reports the load. Click, close and show events go to bannerListener, cast to
 * BannerAdProxy.ListenerProxy, and load errors go to it cast to CommonListener. getAdView reads
 * bannerAd directly, so it must follow a successful load.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.QySdk;

import java.lang.ref.WeakReference;

public class BannerAd2 extends BannerAdBase {
    public IQyBanner bannerAd;
    /**
     * Weak reference to the view handed out by getAdView, so that click callbacks can report that
     * view without keeping it alive.
     */
    public WeakReference<View> bannerViewRef;

    public class BannerInteractionListener implements IQyBanner.IAdInteractionListener {
        public BannerInteractionListener() {
        }

        public void onAdClick() {
            BannerAd2 bannerAd2 = BannerAd2.this;
            if (bannerAd2.bannerListener != null) {
                BannerListener listener = bannerAd2.bannerListener;
                WeakReference<View> weakReference = bannerAd2.bannerViewRef;
                // Passes null when getAdView was never called or when the view has been collected.
                View view = weakReference != null ? weakReference.get() : null;
                ((BannerAdProxy.ListenerProxy) listener).onClicked(view);
            }
        }

        public void onAdClose() {
            BannerAd2 bannerAd2 = BannerAd2.this;
            if (bannerAd2.bannerListener != null) {
                ((BannerAdProxy.ListenerProxy) bannerAd2.bannerListener).onClosed();
            }
        }

        /**
         * Completion, playback, stop and render events are accepted but not forwarded.
         */
        public void onAdComplete() {
        }

        public void onAdPlayError() {
        }

        @Override
        public void onAdShow() {
            BannerAd2 bannerAd2 = BannerAd2.this;
            if (bannerAd2.bannerListener != null) {
                ((BannerAdProxy.ListenerProxy) bannerAd2.bannerListener).onShown();
            }
        }

        public void onAdStart() {
        }

        public void onAdStop() {
        }

        public void onRenderSuccess() {
        }
    }

    public class BannerLoadListener implements IQYNative.BannerAdListener {
        public BannerLoadListener() {
        }

        @Override
        public void onBannerAdLoad(IQyBanner iQyBanner) {
            BannerAd2 bannerAd2 = BannerAd2.this;
            // Stores the banner before notifyLoaded, so destroy and getAdView can use it as soon
            // as the caller is told the ad is ready.
            bannerAd2.bannerAd = iQyBanner;
            bannerAd2.bannerAd.setBannerInteractionListener(bannerAd2.new BannerInteractionListener());
            bannerAd2.notifyLoaded();
        }

        @Override
        public void onError(int i) {
            BannerAd2 bannerAd2 = BannerAd2.this;
            if (bannerAd2.bannerListener != null) {
                CommonListener commonListener = (CommonListener) bannerAd2.bannerListener;
                // The first argument is a fixed 13. The SDK's own code goes through as the second
                // argument, with the no-ad-match message.
                commonListener.onError(13, i, ErrorCode.SDK_NO_AD_MATCH.message);
            }
        }
    }

    public BannerAd2(Activity activity, AdConfig adConfig, BannerListenerBase listenerBase, BannerListener bannerListener) {
        super(activity, adConfig, listenerBase, bannerListener);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The SDK banner is destroyed only if a load has succeeded.
        super.destroy();
        IQyBanner iQyBanner = this.bannerAd;
        if (iQyBanner != null) {
            iQyBanner.destroy();
        }
    }

    @Override
    public void loadAd() {
        Activity activity = this.activity;
        AdConfig adConfig = this.config;
        // SDK initialisation is requested on every load, before the ad client is used.
        AdSdkHelper.initQySdk(activity, adConfig.appId, adConfig.appKey);
        QySdk.getAdClient().createAdNative(this.activity)
                .loadBannerAd(QyAdSlot.newQyAdSlot().supportDeeplink(true).bannerStyle(QyBannerStyle.QYBANNER_STRIP)
                .codeId(this.config.placementId).supportNegativeFeedback(false).build(), new BannerLoadListener());
    }

    @Override
    public View getAdView() {
        // Throws NullPointerException if called before onBannerAdLoad has set bannerAd.
        View bannerView = this.bannerAd.getBannerView();
        this.bannerViewRef = new WeakReference<>(bannerView);
        return bannerView;
    }
}
