// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's views are bound in (clicks and exposure are tracked on it). */
public class ZjNativeAdContainer extends FrameLayout {
    public ZjNativeAdContainer(Context context) {
        super(context);
    }

    public ZjNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
