package com.lornelio.malt.widgets.tablayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Colours of the tab layout's titles while the pager scrolls: the colour between two colours at a
 * given progress, and painting a tab view in a colour.
 */
public final class TabColorUtils {
    private TabColorUtils() {
    }

    /** ARGB blend: progress 0 gives startColor, 1 gives endColor. */
    public static int evaluateColor(float progress, int startColor, int endColor) {
        float p = Math.max(0f, Math.min(1f, progress));
        int a = blend((startColor >>> 24) & 0xff, (endColor >>> 24) & 0xff, p);
        int r = blend((startColor >> 16) & 0xff, (endColor >> 16) & 0xff, p);
        int g = blend((startColor >> 8) & 0xff, (endColor >> 8) & 0xff, p);
        int b = blend(startColor & 0xff, endColor & 0xff, p);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int blend(int from, int to, float p) {
        return Math.round(from + (to - from) * p);
    }

    /** A title takes it as text colour, an icon as tint, any other view as background. */
    public static void applyColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
