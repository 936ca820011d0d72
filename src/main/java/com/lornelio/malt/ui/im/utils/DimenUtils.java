package com.lornelio.malt.ui.im.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixel conversion with the system display metrics, for code that holds no Context.
 */
public class DimenUtils {

    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
