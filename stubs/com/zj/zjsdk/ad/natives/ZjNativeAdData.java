// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/** One loaded native ad (this stand-in loads none). */
public interface ZjNativeAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    boolean isAppAd();

    /** 2: video */
    int getAdPatternType();

    void bindAdToView(Context context, ZjNativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void bindMediaView(ZjMediaView mediaView, ZjNativeAdMediaListener listener);

    void setNativeAdEventListener(ZjNativeAdEventListener listener);

    void resume();

    void destroy();
}
