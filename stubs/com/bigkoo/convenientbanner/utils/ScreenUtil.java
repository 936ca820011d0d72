// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, jcenter only, not served by the registry):
// dp to pixels.
package com.bigkoo.convenientbanner.utils;

import android.content.Context;

public class ScreenUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
