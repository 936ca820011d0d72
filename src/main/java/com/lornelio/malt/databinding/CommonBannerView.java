/*
 * A banner container that inflates layout_common_banner into itself and offers two display paths.
 * setNormalData shows the plain image view and fills it. bindAdData shows the ad view, gives it a
 * close callback and then loads the banner. Neither method hides the other child, so which views
 * are visible otherwise depends on the layout and on the callers.
 */
package com.lornelio.malt.databinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MineBannerMO;
import com.lornelio.malt.api.model.SupportImageMo;
import com.solnorio.android.views.MultipleTypeDisplayView;

public class CommonBannerView extends FrameLayout {
    private MultipleTypeDisplayView normalView;
    private BannerAdView adView;

    public CommonBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this, so the child fields are set before any setter can use them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_banner, this);
        normalView = findViewById(R.id.view_normal);
        adView = findViewById(R.id.view_ad);
    }

    public void setNormalData(SupportImageMo mo) {
        normalView.setVisibility(VISIBLE);
        normalView.setDataSource(mo);
    }

    public void bindAdData(MineBannerMO mineBannerMO, BannerAdView.CloseCallback closeCallback) {
        adView.setVisibility(VISIBLE);
        // The callback is set before loadBanner, so it is already in place once loading starts.
        adView.setCLoseCallBack(closeCallback);
        adView.loadBanner(mineBannerMO);
    }
}
