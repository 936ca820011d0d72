// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view a native ad's video plays in. */
public class ZjMediaView extends FrameLayout {
    public ZjMediaView(Context context) {
        super(context);
    }

    public ZjMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
