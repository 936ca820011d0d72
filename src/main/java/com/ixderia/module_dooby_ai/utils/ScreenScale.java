package com.ixderia.module_dooby_ai.utils;

import android.content.Context;

import com.solnorio.android.utils.ScreenUtils2;

public class ScreenScale {

    // Screen width relative to a 375-wide design, computed once
    public static float scale;

    public static float getScale(Context context) {
        if (scale == 0) {
            int screenWidth = ScreenUtils2.getScreenWidth(context);
            // The 1f forces float division, so a 750-pixel-wide screen gives 2.0 rather than an
            // integer. Zero means not yet computed.
            scale = 1f * screenWidth / 375;
        }
        return scale;
    }
}
