/*
 * Converts dp values to whole pixels and reads the screen width and height in pixels, all from the
 * Context's DisplayMetrics.
 */
package com.lornelio.malt.widgets.circleprogressview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

public class DisplayUtils {
    /**
     * 像素转换
     */
    public static int dpToPx(@NonNull Context context, int value) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 160 dpi is the baseline density, so the factor is densityDpi/160; at 480 dpi, 10dp gives
        // 10 * 3.0 = 30 px, and the int cast drops any fraction.
        return (int) (value * (displayMetrics.densityDpi / 160f));
    }


    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(@NonNull Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(@NonNull Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

}
