/*
 * A FrameLayout that inflates layout_banner_ad into itself and, on loadBanner, asks FusionAdSDK to
 * fill that layout's container with one express banner sized from the screen width. The load is
 * attempted only when MediaUtils.getActivity returns an Activity for the view's context. Request,
 * exposure and error events go to AppSdk.sendAliLog, and a close from the ad is forwarded to the
 * callback set with setCLoseCallBack.
 */
package com.lornelio.malt.databinding;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.ScreenUtils2;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.banner.BannerAd;
import com.pelvavik.fusionsdk.ads.banner.BannerAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

/**
 * 第三方广告
 */
public class BannerAdView extends FrameLayout {

    private Context context;
    private ViewGroup container;
    private CloseCallback closeCallback;

    public BannerAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // This view is the parent, so the inflated layout is attached and findViewById below can
        // find container among its children.
        LayoutInflater.from(context).inflate(R.layout.layout_banner_ad, BannerAdView.this);
        container = findViewById(R.id.container);
    }

    public void setCLoseCallBack(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void loadBanner(MineBannerMO mineBanner) {
        AppSdk.sendAliLog("RHAD_BANNER_LOAD_REQUEST", AppSdk.getUserId(), "第三方广告加载请求", true);
        // Width is the screen width in dp minus 32, and the height keeps the image's ratio in
        // integer math. A 360 dp screen gives 328, and a 750 by 300 image gives 328 * 300 / 750 =
        // 131. A non-positive image dimension leaves the height at 0, and mineBanner must be
        // non-null.
        int bannerWidth = ScreenUtils2.px2dp(context, ScreenUtils2.getScreenWidth(context)) - 32;
        int bannerHeight = 0;
        if (mineBanner.imgWidth > 0 && mineBanner.imgHeight > 0) {
            bannerHeight = bannerWidth * mineBanner.imgHeight / mineBanner.imgWidth;
        }
        AdCode bannerCode = new AdCode.Builder()
                .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
                .setAdCount(1)
                .setCodeId("YOUR_BANNER_CODE_ID")
                .build();
        Context activty = MediaUtils.getActivity(context);
        // Without an Activity nothing is loaded and no error is logged, though the request event
        // was already sent.
        if (activty instanceof Activity) {
            Logger2.debug("BannerAdView", "loadBannerAd=" + container);
            FusionAdSDK.loadBannerAd((Activity) activty, bannerCode, container, new BannerAdListener() {
                @Override
                public void onAdShow() {
                    AppSdk.sendAliLog("RHAD_BANNER_EXPOSURE", AppSdk.getUserId(), "第三方广告曝光", true);
                }

                @Override
                public void onAdClicked(View view) {
                }

                @Override
                public void onAdClosed() {
                    // The field is read when the ad closes, so a callback set after loadBanner
                    // still receives it, and with null the close is ignored.
                    if (closeCallback != null) {
                        closeCallback.onClose();
                    }
                }

                @Override
                public void onError(int errorType, int code, String msg) {
                    Logger2.debug("BannerAdView", "msg=" + msg);
                    AppSdk.sendAliLog("RHAD_BANNER_ERROR", AppSdk.getUserId(), "msg=" + msg + " code=" + code, false);
                }

                @Override
                public void onBannerAdLoad(BannerAd bannerAd) {
                }
            });
        }
    }

    public interface CloseCallback {
        void onClose();
    }
}
