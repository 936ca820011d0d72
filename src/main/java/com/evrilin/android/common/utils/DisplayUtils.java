/*
 * Converts between dp, px and sp using the context's display metrics, and scales text against a
 * 375dp-wide design; the many same-result methods all funnel into dpToPxF, pxToDp or the text
 * helpers.
 */
package com.evrilin.android.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸与 dp/px 换算。
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp 转 px，四舍五入为整数 */
    public static int dpToPx(Context context, float dp) {
        // Example: at density 2.75, 10dp gives 27.5f, rounded to 28.
        return Math.round(dpToPxF(context, dp));
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPxInt(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** dp 转 px，保留小数 */
    public static float dpToPxF(Context context, float dp) {
        // applyDimension with DIP multiplies dp by metrics.density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static float dpToPxFloat(Context context, float dp) {
        return dpToPxF(context, dp);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dpToPxF(context, dp);
    }

    public static float dipToPx(Context context, float dp) {
        return dpToPxF(context, dp);
    }

    public static float dpToPixels(Context context, float dp) {
        return dpToPxF(context, dp);
    }

    /** px 转 dp */
    public static float pxToDp(Context context, float px) {
        // Example: 275px at density 2.75 gives 100dp.
        return px / metrics(context).density;
    }

    /**
     * 像素字号转为 setTextSize 使用的 sp 值（TextView.setTextSize 按 sp 解释）。
     */
    public static float toTextSize(Context context, float px) {
        // Divides by scaledDensity, which includes the user's font scale, so the returned sp shows
        // at the given px size.
        return px / metrics(context).scaledDensity;
    }

    /**
     * 按屏幕宽度相对 375dp 设计稿缩放字号（sp）。
     */
    public static float scaleTextSize(Context context, float sp) {
        DisplayMetrics dm = metrics(context);
        // Uses the shorter side so the result is the same in portrait and landscape; e.g.
        // 1080x2340px at density 2.75 gives about 392.7dp, and 16sp becomes about 16.8sp.
        float widthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        // Guards against empty metrics by returning the size unscaled.
        if (widthDp <= 0) {
            return sp;
        }
        return sp * widthDp / 375f;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
