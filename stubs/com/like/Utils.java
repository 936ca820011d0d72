// Stand-in for LikeButton (com.like, jd-alexander), which the registry does not serve: dip to pixel conversion.
package com.like;

import android.content.Context;

public class Utils {
    public static float dipToPixels(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
