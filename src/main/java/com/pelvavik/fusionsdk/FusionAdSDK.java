package com.pelvavik.fusionsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.banner.BannerAdListener;
import com.pelvavik.fusionsdk.ads.entry.EntryPageListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAdListener;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAdListener;
import com.pelvavik.fusionsdk.model.AdCode;
import com.pelvavik.fusionsdk.model.FusionConfig;

/**
 * Entry point of the ad aggregation SDK: one init with the app id, then one load call per ad form.
 * No ad platform is linked into this build, so every load ends in the listener's onError (on the
 * main thread) with the reason: SDK not initialised, no code id, or no ad to fill the slot.
 */
public final class FusionAdSDK {

    /** onError type of failures the SDK itself reports (not an ad platform) */
    public static final int ERROR_TYPE_SDK = 0;
    public static final int ERROR_NOT_INIT = 10001;
    public static final int ERROR_NO_CODE_ID = 10002;
    public static final int ERROR_NO_AD = 10003;

    private static final int SDK_VERSION = 2812;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile FusionConfig config;

    private FusionAdSDK() {
    }

    public static void init(Application app, String appId) {
        init(app, appId, null);
    }

    /**
     * An empty app id leaves the SDK uninitialised. Without a user id a temporary one stands in
     * for the user.
     */
    public static void init(Application app, String appId, String userId) {
        if (app == null || TextUtils.isEmpty(appId)) {
            config = null;
            return;
        }
        config = new FusionConfig.Builder().appId(appId).userId(userId).build();
        if (TextUtils.isEmpty(userId)) {
            if (FusionNative.sTempUserId == null) {
                FusionNative.sTempUserId = FusionNative.newTempUserId();
            }
        } else {
            FusionNative.sTempUserId = null;
        }
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static FusionConfig getConfig() {
        return config;
    }

    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    public static void loadSplashAd(Activity activity, AdCode adCode, ViewGroup container, SplashAdListener listener) {
        deliverNoAd(activity, adCode, listener);
    }

    public static void loadInterstitialAd(Activity activity, AdCode adCode, InterstitialAdListener listener) {
        deliverNoAd(activity, adCode, listener);
    }

    public static void loadNativeExpressAd(Activity activity, AdCode adCode, NativeExpressAdListener listener) {
        deliverNoAd(activity, adCode, listener);
    }

    public static void loadBannerAd(Activity activity, AdCode adCode, ViewGroup container, BannerAdListener listener) {
        deliverNoAd(activity, adCode, listener);
    }

    public static void loadRewardVideoAd(Activity activity, AdCode adCode, RewardVideoAdListener listener) {
        deliverNoAd(activity, adCode, listener);
    }

    public static <T> void loadEntryPage(Activity activity, AdCode adCode, EntryPageListener<T> listener) {
        deliverNoAd(activity, adCode, listener);
    }

    /** The code the SDK answers a request with; see the class comment. */
    static int errorCodeFor(AdCode adCode) {
        if (config == null) {
            return ERROR_NOT_INIT;
        }
        if (adCode == null || TextUtils.isEmpty(adCode.getCodeId())) {
            return ERROR_NO_CODE_ID;
        }
        return ERROR_NO_AD;
    }

    private static void deliverNoAd(Activity activity, AdCode adCode, CommonListener listener) {
        if (listener == null) {
            return;
        }
        int code = errorCodeFor(adCode);
        String msg = code == ERROR_NOT_INIT ? "sdk not initialized"
                : code == ERROR_NO_CODE_ID ? "code id is empty" : "no ad to fill";
        MAIN.post(() -> {
            // an activity that went away gets no callback
            if (activity != null && activity.isFinishing()) {
                return;
            }
            listener.onError(ERROR_TYPE_SDK, code, msg);
        });
    }
}
