/*
 * Passes dp-to-pixel conversion and list-emptiness checks on to shared utility classes, so the
 * screen-cast screens use one entry point.
 */
package com.lornelio.ttslecast.helper;

import android.content.Context;

import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

/** Small helpers of the screen-cast screens. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return ScreenUtils2.dp2px(context, dp);
    }

    public static boolean isEmpty(List<?> list) {
        return MediaUtils.isListEmpty(list);
    }
}
