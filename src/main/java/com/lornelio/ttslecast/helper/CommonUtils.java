package com.lornelio.ttslecast.helper;

import android.content.Context;

import java.util.Collection;

/** Small helpers of the screen-cast screens. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
