/*
 * Renders one native ad inside this frame. loadAd takes an ad from the shared pool held by
 * AliyunAdLoader, using a key built from the placement sign and the position. It asks the loader
 * to refill when nothing is loading and the pool is empty, then either hides the view or passes
 * the ad to showAd. showAd inflates a fresh template on every call and fills it from the ad. It
 * then registers click targets, event listeners and video listeners with the ad SDK and swaps the
 * template into the inner container. The ad taken by loadAd stays in adData so resume() can
 * forward lifecycle calls to it.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.taskimpl.AliyunAdLoader;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.support.library.BaseWeActivity;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjMediaView;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;
import com.zj.zjsdk.ad.natives.ZjNativeAdMediaListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示阿里云广告的容器
 */
public class AliyunAdDisplayArea extends FrameLayout {

    /**
     * Ad most recently taken by loadAd; null until then, or when the pool had nothing for the key.
     */
    @Nullable
    private ZjNativeAdData adData;
    /**
     * Inner container from the inflated frame layout; it holds at most one ad template because
     * showAd clears it before adding.
     */
    private ViewGroup adContainer;

    public AliyunAdDisplayArea(@NonNull Context context) {
        this(context, null);
    }

    public AliyunAdDisplayArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunAdDisplayArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this view as root attaches the layout directly, so ad_container must exist in
     * that layout before showAd runs.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.aliyun_ad_container_layout, this);
        adContainer = findViewById(R.id.ad_container);
    }

    public void loadAd(int adPlaceSign, int position) {
        // The sum is computed before the string conversion, so sign 100 and position 3 give the
        // key "103". Pairs with the same sum, such as 101 and 2, share that key.
        adData = AliyunAdLoader.takeAdData( (adPlaceSign +  position) + ""   );
        // Checked after taking, so taking the last pooled ad asks for a refill while this call
        // still shows that ad. The cast throws unless the context is a BaseWeActivity.
        if (!AliyunAdLoader.isLoading && AliyunAdLoader.isAdPoolEmpty()) {
            //没有广告在加载且广告池为空时重新加载
            new AliyunAdLoader(((BaseWeActivity) getContext())).loadAds();
        }
        // GONE rather than INVISIBLE, so an empty slot takes no space.
        if (adData == null) {
            setVisibility(GONE);
            Logger2.log("SyncAliyunAdDataTask", "null");
            return;
        }
        Logger2.log("SyncAliyunAdDataTask当前广告标题", adData.getTitle() + "   位置:" + position + " hasCode:" +  adData.hashCode() );
        showAd(adData);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void showAd(ZjNativeAdData adData) {
        if (adData == null) {
            return;
        }
        // Logged once per render, before binding; the exposure event is sent separately when the
        // SDK reports the ad as shown.
        AppSdk.sendAliLog("ALIYUN_LOAD_FEEDS_REQUEST", AppSdk.getUserId(), "第三方广告加载请求", true);

        setVisibility(View.VISIBLE);
        // Inflated without a parent, so the template root's own layout attributes are not applied;
        // addView below gives it the container's default parameters.
        ViewGroup adRootView = (ViewGroup) View.inflate(getContext(), R.layout.aliyun_ad_template_layout, null);


        final ZjNativeAdContainer nativeAdContainer = adRootView.findViewById(R.id.nativeAdContainer);
        ImageView avatar = adRootView.findViewById(R.id.iv_logo);
        // A remote icon is loaded only when the ad has an icon URL; otherwise the bundled
        // placeholder is shown.
        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            ImageBindingUtils.loadAvatar(avatar, TextUtils.isEmpty(adData.getIconUrl()) ? adData.getImgUrl() : adData.getIconUrl());
        } else {
            avatar.setImageResource(R.mipmap.icon_placeholder);
        }
        ((TextView) adRootView.findViewById(com.luck.picture.lib.R.id.tv_title)).setText(adData.getTitle());
        ((TextView) adRootView.findViewById(R.id.tv_desc)).setText(adData.getDesc());
        TextView btn = adRootView.findViewById(R.id.tv_btn);
        // The label depends only on whether the ad is an app download.
        btn.setText(adData.isAppAd() ? "立即下载" : "点击查看");
        btn.setClickable(false);
        ImageView ivPoster = adRootView.findViewById(R.id.img_poster);
        ImageBindingUtils.loadImage(ivPoster, adData.getImgUrl());

        LinearLayout llTitle = adRootView.findViewById(com.lornelio.malt.biz.R.id.ll_title);
        // The button, the title row and the poster are the views handed to the SDK, which binds
        // them to the ad together with the container.
        final List<View> clickViews = new ArrayList<>();
        clickViews.add(btn);
        clickViews.add(llTitle);
        clickViews.add(ivPoster);

        // Binding targets views inflated in this call, so every render binds to a new template.
        adData.bindAdToView(getContext(), nativeAdContainer, null, clickViews);

        // Only shown and error events are forwarded to the log service; status changes and clicks
        // are ignored here.
        adData.setNativeAdEventListener(new ZjNativeAdEventListener() {
            @Override
            public void onZjAdStatusChanged() {
            }

            @Override
            public void onZjAdShown() {
                AppSdk.sendAliLog("ALIYUN_LOAD_FEEDS_EXPOSURE", AppSdk.getUserId(), "第三方广告加载请求", true);
            }

            @Override
            public void onZjAdError(ZjAdError e1) {
                // A null error is reported with an empty message.
                String errorMsg = e1 != null ? e1.getErrorMsg() : "";
                AppSdk.sendAliLog("ALIYUN_FEEDS_LOAD_ERROR", AppSdk.getUserId(), "信息广告加载失败:" + errorMsg, false);
            }

            @Override
            public void onZjAdClicked() {
            }

        });

        // Pattern type 2 is the case that binds a media view; any other type shows the static
        // poster.
        if (adData.getAdPatternType() == 2) {
            final ZjMediaView mediaView = adRootView.findViewById(R.id.sdk_adview);
            adData.bindMediaView(mediaView, new ZjNativeAdMediaListener() {
                @Override
                public void onZjVideoInit() {
                }

                @Override
                public void onZjVideoLoading() {
                }

                @Override
                public void onZjVideoReady() {
                }

                @Override
                public void onZjVideoLoaded(int videoDuration) {
                }

                @Override
                public void onZjVideoError(ZjAdError adError) {
                    // On a video failure the media view is hidden and the poster, already loaded
                    // above, takes its place. The whole error object is logged as JSON.
                    Log.i("AliyunAdDisplayArea", "bindMediaView onVideoError");
                    mediaView.setVisibility(GONE);
                    ivPoster.setVisibility(VISIBLE);
                    String errorMsg = GsonUtils.toJson(adError);
                    AppSdk.sendAliLog("ALIYUN_LOAD_AD_ERROR", AppSdk.getUserId(), "信息流视频广告播放失败:" + errorMsg, false);
                }

                @Override
                public void onZjVideoStart() {
                }

                @Override
                public void onZjVideoPause() {
                }

                @Override
                public void onZjVideoResume() {
                }

                @Override
                public void onZjVideoCompleted() {
                }

                @Override
                public void onZjVideoStop() {
                }

                @Override
                public void onZjVideoClicked() {
                }
            });
        } else {
            ivPoster.setVisibility(VISIBLE);
        }

        // Clearing first keeps a single template in the container when the view is reused for
        // another ad.
        adContainer.removeAllViews();
        if (adRootView != null) {
            adContainer.addView(adRootView);
        } else {
            System.out.println("NativeADData bindView返回空了");
        }

    }

    /**
     * Forwards to the ad taken by loadAd; an ad passed straight to showAd is not tracked here, and
     * with no ad this does nothing.
     */
    public void resume() {
        if (adData != null) {
            adData.resume();
        }
    }



}
