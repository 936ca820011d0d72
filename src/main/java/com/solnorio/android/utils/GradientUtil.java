package com.solnorio.android.utils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Builds linear-gradient backgrounds from colour strings such as "#FF9600".
 */
public class GradientUtil {

    /**
     * Corner radii are in dp, in the order top-left, top-right, bottom-right, bottom-left.
     * A colour string that cannot be parsed counts as transparent.
     */
    public static GradientDrawable createGradientDrawable(String startColor, String endColor,
                                                          GradientDrawable.Orientation orientation,
                                                          float topLeft, float topRight,
                                                          float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable(orientation,
                new int[]{parseColor(startColor), parseColor(endColor)});
        float d = Resources.getSystem().getDisplayMetrics().density;
        drawable.setCornerRadii(new float[]{topLeft * d, topLeft * d, topRight * d, topRight * d,
                bottomRight * d, bottomRight * d, bottomLeft * d, bottomLeft * d});
        return drawable;
    }

    private static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
