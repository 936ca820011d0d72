// Stand-in for Fresco's zoomable sample (com.facebook.samples.zoomable, never published as an artifact; written here, not
// copied):
// the ZoomableDraweeView for use inside scrolling parents (ViewPager).
package com.facebook.samples.zoomable;

import android.content.Context;
import android.util.AttributeSet;

public class ZoomableDraweeViewSupport extends ZoomableDraweeView {
    public ZoomableDraweeViewSupport(Context context) {
        super(context);
    }

    public ZoomableDraweeViewSupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomableDraweeViewSupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
